/*
 * Request message for calling a method: the call arguments form the data list, the metadata
 * records the method, and the argument types come from the method's parameters.
 */
package com.draratro.csx.sagent.fw.messaging.service;

import com.draratro.csx.sagent.fw.serialize.TypeReader;
import com.draratro.csx.sagent.fw.serialize.TypeWriter;

import java.lang.reflect.Method;

/**
 * ServiceInvocationHandler builds one of these for each call on a proxy.
 */
public class MethodInvocationMessage extends MethodMessageBase {

    public static final String MESSAGE_TYPE = "METHOD_INVOCATION";

    /**
     * <code>serialVersionUID</code>
     */
    private static final long serialVersionUID = -2692133320195350751L;

    /**
     * MetaData
     */
    private MethodInvocationMessage$MetaData mMeta;

    /**
     * 新しいインスタンスを構築する.
     *
     * @param method 呼び出し先のメソッド.
     * @param args 引数.
     */
    public MethodInvocationMessage(final Method method, final Object... args) {

        // The argument array becomes a fixed-size list backed by that array.
        super(args);

        // Set after the super call, since Java requires the super call first.
        mMeta = new MethodInvocationMessage$MetaData(method);
    }

    public Object[] getArguments() {

        // toArray returns a new array, so callers cannot change the message's data through it.
        return getData().toArray();
    }

    @Override
    protected MethodInvocationMessage$MetaData getMetaData() {
        return mMeta;
    }

    @Override
    protected void readMetaDataFrom(final TypeReader reader) {
        // readFrom then reads one argument per parameter type of the method just read.
        mMeta = (MethodInvocationMessage$MetaData) reader.read(MethodInvocationMessage$MetaData.class);
    }

    @Override
    protected void writeMetaDataTo(final TypeWriter writer) {
        writer.write(mMeta, MethodInvocationMessage$MetaData.class);
    }
}
