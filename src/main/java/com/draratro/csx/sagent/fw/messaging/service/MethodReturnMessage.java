/*
 * Reply message carrying a method's return value. The data holds the value for a non-void method
 * and stays empty for a void one, as the metadata's type list decides.
 */
package com.draratro.csx.sagent.fw.messaging.service;

import com.draratro.csx.sagent.fw.serialize.TypeReader;
import com.draratro.csx.sagent.fw.serialize.TypeWriter;

import java.lang.reflect.Method;
import java.util.Collections;

public class MethodReturnMessage extends MethodMessageBase {

    /**
     * Type string that MethodReturnMessage$MetaData.getMessageType reports.
     */
    public static final String MESSAGE_TYPE = "METHOD_RETURN";

    /**
     * <code>serialVersionUID</code>
     */
    private static final long serialVersionUID = -2488365305298941126L;

    /**
     * MetaData
     */
    private MethodReturnMessage$MetaData mMeta;

    /**
     * 新しいインスタンスを構築する.
     *
     * @param inv MethodInvocationMessage
     * @param ret 戻り値.
     */
    public MethodReturnMessage(final MethodInvocationMessage inv, final Object ret) {

        // Reuses the request's method, so the return type matches the call being answered.
        this(inv.getMethod(), ret);
    }

    /**
     * 新しいインスタンスを構築する.
     *
     * @param method 呼び出し先のメソッド.
     * @param ret 戻り値.
     */
    public MethodReturnMessage(final Method method, final Object ret) {

        // Starts with empty data; the data is filled below only when the method is non-void.
        super();

        // Must be set before getDataType below, which reads this metadata.
        mMeta = new MethodReturnMessage$MetaData(method);

        // A void method gives an empty type list, so ret is dropped; singletonList accepts null,
        // so a null ret gives one null element.
        if (getDataType().size() > 0) {
            setData(Collections.singletonList(ret));
        }
    }

    @Override
    protected MethodReturnMessage$MetaData getMetaData() {
        return mMeta;
    }

    /**
     * ServiceInvocationHandler returns this value from a proxy call.
     */
    public Object getReturn() {

        // isVoid checks the data, so a message whose data is empty returns null here.
        if (isVoid()) {

            return null;

        } else {

            return getData(0);
        }
    }

    public boolean isVoid() {
        // Based on empty data, not on the method's declared return type.
        return isEmpty();
    }

    @Override
    protected void readMetaDataFrom(final TypeReader reader) {
        // readFrom then reads zero or one value, depending on the return type.
        mMeta = (MethodReturnMessage$MetaData) reader.read(MethodReturnMessage$MetaData.class);
    }

    @Override
    protected void writeMetaDataTo(final TypeWriter writer) {
        writer.write(mMeta, MethodReturnMessage$MetaData.class);
    }
}
