/*
 * Shared metadata base for method call messages. It keeps the called method in a MethodWrapper,
 * and getMethod unwraps it for the subclasses that derive data types from it.
 */
package com.draratro.csx.sagent.fw.messaging.service;

import com.draratro.csx.sagent.fw.messaging.SAgentMessage$MetaData;
import com.draratro.csx.sagent.fw.serialize.FieldName;
import com.draratro.csx.sagent.fw.serialize.wrapper.MethodWrapper;

import java.lang.reflect.Method;

/**
 * It calls the no-argument superclass constructor, so the inherited class array stays null.
 */
abstract class MethodMessageBase$MetaData extends SAgentMessage$MetaData {

    /**
     * <code>serialVersionUID</code>
     */
    private static final long serialVersionUID = -5944456606031131876L;

    @FieldName(name = "method")
    private final MethodWrapper mMethod;

    /**
     * 新しいインスタンスを構築する.
     *
     * @param method 呼び出し先のメソッド.
     */
    MethodMessageBase$MetaData(final Method method) {

        // The method is kept only in wrapped form and unwrapped on each getMethod call.
        mMethod = MethodWrapper.of(method);
    }

    public final Method getMethod() {

        // The subclasses' getDataTypes and MethodMessageBase.getMethod both go through here.
        return mMethod.get();
    }
}
