/*
 * Metadata for a method's return reply. It has one data type, the method's generic return type, or
 * none at all for a void method.
 */
package com.draratro.csx.sagent.fw.messaging.service;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

/**
 * 戻りメッセージのMetaData.
 */
public class MethodReturnMessage$MetaData extends MethodMessageBase$MetaData {

    /**
     * <code>serialVersionUID</code>
     */
    private static final long serialVersionUID = -7433277850900199502L;

    /**
     * 新しいインスタンスを構築する.
     *
     * @param method 呼び出し先のメソッド.
     */
    MethodReturnMessage$MetaData(final Method method) {
        // Only the method is stored; the return type is derived from it on each call.
        super(method);
    }

    @Override
    protected List<Type> getDataTypes() {
        final Type returnType = getMethod().getGenericReturnType();
        // getGenericReturnType gives void.class for a void method, and that yields an empty list,
        // so nothing is written or read. For example, List<String> foo() gives [List<String>].
        return void.class == returnType ? Collections.<Type> emptyList() : Collections.<Type> singletonList(returnType);
    }

    @Override
    public String getMessageType() {
        // Constant result, taken from the message class.
        return MethodReturnMessage.MESSAGE_TYPE;
    }
}
