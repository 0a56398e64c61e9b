/*
 * Static entry point that asks SerializerProvider.forSpec for the provider bound to a spec and has
 * that provider build the serializer.
 */
package com.draratro.csx.sagent.fw.serialize;

import com.draratro.csx.sagent.fw.serialize.provider.CharacterBasedSerializer;
import com.draratro.csx.sagent.fw.serialize.provider.Serializer;
import com.draratro.csx.sagent.fw.serialize.provider.SerializerProvider;

/**
 * Helper class to create {@link Serializer}.
 */
public final class Serializers {
    public static final SerializationSpec DEFAULT_SPEC = SerializationFormat.JSON_1;

    public static Serializer newSerializer(SerializationSpec spec) {
        return SerializerProvider.forSpec(spec).newSerializer(spec);
    }

    public static CharacterBasedSerializer newCharacterBasedSerializer(SerializationSpec spec) {
        // Example: JAVA_1 is not character based, so it is rejected here before any provider
        // lookup.
        if (!spec.isCharacterBased()) {
            throw new IllegalArgumentException(
                    "createCharacterBasedSerializer() accepts only spec that "
                            + "spec.isCharacterBased() returns true.");
        }
        // Throws ClassCastException if the provider returns a serializer that is not character
        // based.
        return (CharacterBasedSerializer) newSerializer(spec);
    }
}
