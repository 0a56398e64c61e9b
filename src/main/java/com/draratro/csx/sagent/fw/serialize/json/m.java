/*
 * SerializerProvider built from the SerializerBinding values: the constructor keeps the first
 * binding for each spec, in declaration order, and createSerializer asks the matching binding for
 * a new serializer.
 */
package com.draratro.csx.sagent.fw.serialize.json;

import com.draratro.csx.sagent.fw.serialize.SerializationSpec;
import com.draratro.csx.sagent.fw.serialize.provider.Serializer;
import com.draratro.csx.sagent.fw.serialize.provider.SerializerProvider;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Default {@link SerializerProvider SerializerProvider}. Provides default
 * serialization implementation.
 */
public class m extends SerializerProvider {
    private final Map<SerializationSpec, SerializerBinding> specToSerializer;

    public m() {
        specToSerializer = new LinkedHashMap<SerializationSpec, SerializerBinding>();

        for (SerializerBinding binding : SerializerBinding.values()) {
            // A later binding for a spec already seen is ignored, so the first one listed wins.
            if (!(specToSerializer.containsKey(binding.getSpec()))) {
                specToSerializer.put(binding.getSpec(), binding);
            }
        }
    }

    @Override
    protected final Serializer createSerializer(SerializationSpec spec) {
        SerializerBinding binding = specToSerializer.get(spec);
        // get returns null for an unknown spec; SerializerProvider.newSerializer checks
        // getSupportedSpecs before this is called.
        return binding.newSerializer();
    }

    @Override
    public final Set<SerializationSpec> getSupportedSpecs() {
        return specToSerializer.keySet();
    }
}
