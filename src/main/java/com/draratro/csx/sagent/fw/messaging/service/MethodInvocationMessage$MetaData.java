/*
 * Metadata for a method call request: the data types are the called method's declared parameter
 * types, and the message type is METHOD_INVOCATION.
 */
package com.draratro.csx.sagent.fw.messaging.service;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

/**
 * サービス呼び出しメッセージのMetaData.
 */
public class MethodInvocationMessage$MetaData extends MethodMessageBase$MetaData {

    /**
     * <code>serialVersionUID</code>
     */
    private static final long serialVersionUID = -5944456606031131876L;

    /**
     * 新しいインスタンスを構築する.
     *
     * @param method 呼び出し先のメソッド.
     */
    MethodInvocationMessage$MetaData(final Method method) {
        // Only the method is stored; types are derived from it on each call.
        super(method);
    }

    @Override
    public List<Type> getDataTypes() {
        // Generic parameter types in declaration order; for example, foo(List<String>, int) gives
        // [List<String>, int], so each argument is written and read with its declared type.
        return Arrays.<Type> asList(getMethod().getGenericParameterTypes());
    }

    @Override
    public String getMessageType() {
        // Constant result, taken from the message class.
        return MethodInvocationMessage.MESSAGE_TYPE;
    }
}
