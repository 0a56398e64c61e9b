/*
 * Gson adapter for SAgentExternalizable types. write opens a JSON array and lets the value's
 * writeTo push elements through ExternalizableWriter. read builds a blank instance from "{}" with
 * the next adapter in Gson's chain, then fills it by having readFrom pull the array elements
 * through ExternalizableReader. Both callbacks share this adapter's gson and the same stream, so
 * values are written and read strictly in sequence.
 */
package com.draratro.csx.sagent.fw.serialize.json;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.draratro.csx.sagent.fw.serialize.SAgentExternalizable;
import com.draratro.csx.sagent.fw.serialize.SerializeException;
import com.draratro.csx.sagent.fw.util.Checks;

import java.io.IOException;

/**
 * Adapter for {@link SAgentExternalizable} values.
 * <p>
 * Values are written as JSON arrays through
 * {@link SAgentExternalizable#writeTo}. On reading, an instance is created from
 * an empty JSON object and then filled through
 * {@link SAgentExternalizable#readFrom}.
 * </p>
 *
 */
final class ExternalizableAdapter<T> extends TypeAdapter<T> {
    /**
     * This instance is both registered with the builder and passed to getDelegateAdapter, so
     * delegate lookups resume after this factory instead of returning this adapter again.
     */
    static final TypeAdapterFactory FACTORY = new ExternalizableAdapterFactory();

    final com.google.gson.Gson gson;

    private final com.google.gson.reflect.TypeToken<T> typeToken;

    ExternalizableAdapter(com.google.gson.Gson gson, com.google.gson.reflect.TypeToken<T> cover) {
        Checks.requireTrue(SAgentExternalizable.class.isAssignableFrom(cover.getRawType()));
        this.gson = gson;
        this.typeToken = cover;
    }

    /**
     * Deserializes JSON data into a new instance and returns it.
     *
     * @param in a sequence data of JSON text.
     * @return the deserialized instance.
     */
    @Override
    public final T read(com.google.gson.stream.JsonReader in) throws IOException {
        Object descendantExternalizable;
        if (SAgentExternalizable.class.isAssignableFrom(typeToken.getRawType())) {
            final TypeAdapter<Object> delegate = gson.getDelegateAdapter(FACTORY, (com.google.gson.reflect.TypeToken<Object>) typeToken);
            // Deserialize delegates object from empty object.
            final java.io.StringReader stubParser = new java.io.StringReader("{}");
            // The delegate sees an empty object, so until readFrom runs the instance holds only
            // what its construction sets.
            descendantExternalizable = delegate.read(new com.google.gson.stream.JsonReader(stubParser));

            // endArray needs the reader at the closing bracket, so readFrom must consume exactly
            // the elements writeTo wrote; example: writeTo writes a String then an int as ["a",3],
            // and readFrom must read a String then an int.
            in.beginArray();
            ((SAgentExternalizable) descendantExternalizable).readFrom(new ExternalizableReader(this, in));
            in.endArray();
        } else {
            // Delegate never goes down to externalization.
            descendantExternalizable = gson.getDelegateAdapter(FACTORY, typeToken).read(in);
        }

        return (T) descendantExternalizable;
    }

    @Override
    public final void write(com.google.gson.stream.JsonWriter out, T value) throws IOException {
        Checks.requireNonNull(value, "value");
        // A value of another type passed under this type token is refused before anything is
        // written.
        if (!typeToken.getRawType().isInstance(value)) {
            throw new SerializeException("Given value " + value + " is not instanceof " + typeToken.getRawType());
        }
        out.beginArray();
        ((SAgentExternalizable) value).writeTo(new ExternalizableWriter(this, out));
        out.endArray();
    }
}
