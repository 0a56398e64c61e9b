/*
 * Abstract callback that writeTo uses to push one value with its Type; the JSON backend supplies
 * ExternalizableWriter.
 */
package com.draratro.csx.sagent.fw.serialize;

import java.lang.reflect.Type;

/**
 * Callback delivered by {@link SAgentExternalizable#writeTo(TypeWriter)} for
 * writing complex type actually.
 * <p>
 * Used inside {@code SAgentExternalizable.writeTo(...)}.
 */
public abstract class TypeWriter {
    public abstract void write(Object object, Type type);
}
