/*
 * Supplies PolymorphicAdapter for nearly every type, but returns null for String, Boolean, maps,
 * collections and arrays. Gson's own adapters then handle those without a @c wrapper, and their
 * elements are still looked up by element type.
 */
package com.draratro.csx.sagent.fw.serialize.json;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.util.Collection;
import java.util.Map;

/**
 * Factory basically to provide {@linkplain PolymorphicAdapter}.
 *
 */
final class PolymorphicAdapterFactory implements TypeAdapterFactory {
    @Override
    public final <ANY> TypeAdapter<ANY> create(com.google.gson.Gson g, com.google.gson.reflect.TypeToken<ANY> t) {
        final Class<? super ANY> coverType = t.getRawType();
        // PolymorphicAdapter should NOT handle some types meeting condition as follows.
        if (coverType != JsonHelper.class
            && (String.class == coverType
            || Boolean.class == coverType
            || Map.class.isAssignableFrom(coverType)
            || Collection.class.isAssignableFrom(coverType)
            || coverType.isArray())) {
            return null;
        }
        // nullSafe maps JSON null to null, and a null value is never passed to the adapter.
        return new PolymorphicAdapter<ANY>(g, t).nullSafe();
    }
}
