/*
 * Creates an ExternalizableAdapter for any SAgentExternalizable type, wrapped in nullSafe so that
 * null is written as JSON null instead of an array; other types get null, so Gson tries its next
 * factory.
 */
package com.draratro.csx.sagent.fw.serialize.json;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.draratro.csx.sagent.fw.serialize.SAgentExternalizable;

/** Factory for {@link ExternalizableAdapter}. */
final class ExternalizableAdapterFactory implements TypeAdapterFactory {

    @Override
    public final <ANY> TypeAdapter<ANY> create(com.google.gson.Gson g, com.google.gson.reflect.TypeToken<ANY> t) {
        return SAgentExternalizable.class.isAssignableFrom(t.getRawType())
                ? new ExternalizableAdapter<ANY>(g, t).nullSafe()
                : null;
    }
}
