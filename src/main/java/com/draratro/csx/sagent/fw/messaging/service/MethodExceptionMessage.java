/*
 * Reply message reporting that a called method threw. The throwable is wrapped in a
 * ThrowableWrapper as the single data element, and the metadata records the method. getThrown
 * unwraps it, and ServiceInvocationHandler rethrows the result.
 */
package com.draratro.csx.sagent.fw.messaging.service;

import com.draratro.csx.sagent.fw.serialize.TypeReader;
import com.draratro.csx.sagent.fw.serialize.TypeWriter;
import com.draratro.csx.sagent.fw.serialize.wrapper.ThrowableWrapper;

import java.lang.reflect.Method;

public class MethodExceptionMessage extends MethodMessageBase {

    /**
     * Type string that MethodExceptionMessage$MetaData.getMessageType reports.
     */
    public static final String MESSAGE_TYPE = "METHOD_EXCEPTION";

    /**
     * <code>serialVersionUID</code>
     */
    private static final long serialVersionUID = -6619130863140835369L;

    /**
     * MetaData
     */
    private MethodExceptionMessage$MetaData mMeta;

    /**
     * 新しいインスタンスを構築する.
     *
     * @param inv MethodInvocationMessage
     * @param thrown 例外
     */
    public MethodExceptionMessage(final MethodInvocationMessage inv, final Throwable thrown) {

        // Reuses the request's method, so the reply names the same method as the call it answers.
        this(inv.getMethod(), thrown);
    }

    /**
     * 新しいインスタンスを構築する.
     *
     * @param method 呼び出し先のメソッド.
     * @param thrown 例外
     */
    public MethodExceptionMessage(final Method method, final Throwable thrown) {

        // The wrapper becomes the only data element, matching the single ThrowableWrapper type in
        // the metadata.
        super(new ThrowableWrapper(thrown));

        mMeta = new MethodExceptionMessage$MetaData(method, thrown);
    }

    @Override
    protected MethodExceptionMessage$MetaData getMetaData() {
        return mMeta;
    }

    public Throwable getThrown() {

        // Requires exactly one data element; any other size throws IllegalStateException.
        final boolean lCheckIfExpression0 = getData().size() == 1;
        if (lCheckIfExpression0) {

            // 正常

        } else {

            final String lInternalErrorMessage = "getData().size() == 1";
            throw new IllegalStateException(lInternalErrorMessage);
        }

        // The cast relies on element 0 being a ThrowableWrapper, as the constructor sets it and as
        // readFrom reads it by the fixed type.
        return ((ThrowableWrapper) getData(0)).get();
    }

    @Override
    protected void readMetaDataFrom(final TypeReader reader) {
        // Replaces the metadata before readFrom reads the single wrapper.
        mMeta = (MethodExceptionMessage$MetaData) reader.read(MethodExceptionMessage$MetaData.class);
    }

    @Override
    protected void writeMetaDataTo(final TypeWriter writer) {
        writer.write(mMeta, MethodExceptionMessage$MetaData.class);
    }
}
