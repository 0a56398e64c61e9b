/*
 * Metadata for a reply that carries a thrown exception. Its message type is always
 * METHOD_EXCEPTION, and its data types are always a single ThrowableWrapper, whatever the stored
 * fields hold.
 */
package com.draratro.csx.sagent.fw.messaging.service;

import com.draratro.csx.sagent.fw.serialize.wrapper.ThrowableWrapper;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

/**
 * 例外メッセージのMetaData.
 */
public class MethodExceptionMessage$MetaData extends MethodMessageBase$MetaData {

    /**
     * <code>serialVersionUID</code>
     */
    private static final long serialVersionUID = -3579439746910892555L;

    /**
     * 新しいインスタンスを構築する.
     *
     * @param method 呼び出し先のメソッド.
     * @param thrown 例外
     */
    MethodExceptionMessage$MetaData(final Method method, final Throwable thrown) {
        // Only the method goes to the superclass; the type list does not depend on the throwable.
        super(method);
    }

    @Override
    public List<Type> getDataTypes() {
        // Fixed to one entry, so readFrom reads exactly one ThrowableWrapper and writeTo writes
        // exactly one.
        return Arrays.<Type> asList(ThrowableWrapper.class);
    }

    @Override
    public String getMessageType() {
        // Constant result, taken from the message class.
        return MethodExceptionMessage.MESSAGE_TYPE;
    }
}
