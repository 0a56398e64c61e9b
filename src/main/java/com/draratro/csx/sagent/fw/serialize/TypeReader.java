/*
 * Abstract callback that readFrom uses to pull the next value of a given Type; the JSON backend
 * supplies ExternalizableReader.
 */
package com.draratro.csx.sagent.fw.serialize;

import java.lang.reflect.Type;

/**
 * Callback type delivered by
 * {@link SAgentExternalizable#readFrom(TypeReader)} for reading complex type actually.
 * <p>
 * Used inside {@code SAgentExternalizable.readFrom(...)}.
 */
public abstract class TypeReader {
    public abstract <T> T read(Type type);
}
