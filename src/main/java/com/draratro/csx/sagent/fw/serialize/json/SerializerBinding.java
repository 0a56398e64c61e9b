package com.draratro.csx.sagent.fw.serialize.json;

import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.SerializationSpec;
import com.draratro.csx.sagent.fw.serialize.provider.Serializer;

/**
 * Binds each spec of the default provider to its serializer.
 */
enum SerializerBinding {
    JSON(SerializationFormat.JSON_1) {
        @Override
        Serializer newSerializer() {
            return new JsonSerializer();
        }
    },
    SIMPLEJSON(SerializationFormat.SIMPLEJSON_1) {
        @Override
        Serializer newSerializer() {
            return new SimpleJsonSerializer();
        }
    };

    private final SerializationSpec mSpec;

    private SerializerBinding(SerializationSpec spec) {
        mSpec = spec;
    }

    SerializationSpec getSpec() {
        return mSpec;
    }

    abstract Serializer newSerializer();
}
