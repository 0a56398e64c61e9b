/*
 * Base for method call messages: it turns varargs into the data list and narrows getMetaData so
 * the called method can be read from any subclass.
 */
package com.draratro.csx.sagent.fw.messaging.service;

import com.draratro.csx.sagent.fw.messaging.SAgentMessage;

import java.lang.reflect.Method;
import java.util.Arrays;

abstract class MethodMessageBase extends SAgentMessage {

    /**
     * <code>serialVersionUID</code>
     */
    private static final long serialVersionUID = -2746949362775765387L;

    /**
     * 新しいインスタンスを構築する.
     *
     * @param args 引数.
     */
    MethodMessageBase(final Object... args) {
        // Arrays.asList gives a fixed-size list backed by the varargs array; no arguments gives an
        // empty list.
        super(Arrays.asList(args));
    }

    @Override
    protected abstract MethodMessageBase$MetaData getMetaData();

    public Method getMethod() {

        // The result comes from the subclass's own metadata field.
        return getMetaData().getMethod();
    }
}
