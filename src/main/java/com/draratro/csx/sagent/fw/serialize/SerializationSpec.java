/*
 * Contract a format must meet to be looked up; its equals and hashCode decide the map lookups in
 * ProviderRegistry and in m.
 */
package com.draratro.csx.sagent.fw.serialize;

/**
 * Serialization spec to be supported by a
 * {@link com.draratro.csx.sagent.fw.serialize.provider.SerializerProvider SerializerProvider}.
 * <p>
 * {@link #equals(Object)} and {@link #hashCode()} can be evaluated in the
 * implementation.
 */
public interface SerializationSpec {
    boolean isCharacterBased();

    String getContentType();
}
