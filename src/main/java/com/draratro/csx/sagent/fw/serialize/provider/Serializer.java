/*
 * Root of all serializers: it holds the spec it was built for and defines DEFAULT_TYPE, the marker
 * that asks an implementation to write runtime type info.
 */
package com.draratro.csx.sagent.fw.serialize.provider;

import com.draratro.csx.sagent.fw.serialize.SerializationSpec;
import com.draratro.csx.sagent.fw.util.Checks;

import java.lang.reflect.Type;

/**
 * Data serializer.
 *
 */
public abstract class Serializer {
    /**
     * If given desired type is this one, real implementation should serialize
     * given object as its runtime type info. It is useful especially for
     * serialization for field of abstract type.
     */
    protected static final Type DEFAULT_TYPE = new DefaultType();

    private final SerializationSpec spec;

    protected Serializer(SerializationSpec spec) {
        this.spec = Checks.requireNonNull(spec, "spec");
    }
}
