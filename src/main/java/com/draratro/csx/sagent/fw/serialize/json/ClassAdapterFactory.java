/*
 * Hands ClassAdapter to Gson for Class-typed values and returns null for every other type, so Gson
 * moves on to its next factory.
 */
package com.draratro.csx.sagent.fw.serialize.json;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

/** Factory for {@link ClassAdapter}. */
final class ClassAdapterFactory implements TypeAdapterFactory {

    @Override
    public final <ANY> TypeAdapter<ANY> create(com.google.gson.Gson g, com.google.gson.reflect.TypeToken<ANY> t) {
        @SuppressWarnings("unchecked")
        TypeAdapter<ANY> out = (Class.class.isAssignableFrom(t.getRawType()))
            ? (TypeAdapter<ANY>) ClassAdapter.CLASS_ADAPTER
            : null;
        return out;
    }
}
