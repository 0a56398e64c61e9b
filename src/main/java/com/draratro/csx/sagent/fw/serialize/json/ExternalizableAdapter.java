package com.draratro.csx.sagent.fw.serialize.json;

import com.a.b.ak;
import com.a.b.am;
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
final class ExternalizableAdapter<T> extends ak<T> {
    static final am FACTORY = new ExternalizableAdapterFactory();

    final com.a.b.k gson;

    private final com.a.b.c.a_2<T> typeToken;

    ExternalizableAdapter(com.a.b.k gson, com.a.b.c.a_2<T> cover) {
        Checks.requireTrue(SAgentExternalizable.class.isAssignableFrom(cover.hn));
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
    public final T a(com.a.b.d.a_2 in) throws IOException {
        Object descendantExternalizable;
        if (SAgentExternalizable.class.isAssignableFrom(typeToken.hn)) {
            final ak<Object> delegate = gson.a(FACTORY, (com.a.b.c.a_2<Object>) typeToken);
            // Deserialize delegates object from empty object.
            final java.io.StringReader stubParser = new java.io.StringReader("{}");
            descendantExternalizable = delegate.a(new com.a.b.d.a_2(stubParser));

            in.beginArray();
            ((SAgentExternalizable) descendantExternalizable).readFrom(new ExternalizableReader(this, in));
            in.endArray();
        } else {
            // Delegate never goes down to externalization.
            descendantExternalizable = gson.a(FACTORY, typeToken).a(in);
        }

        return (T) descendantExternalizable;
    }

    @Override
    public final void a(com.a.b.d.d out, T value) throws IOException {
        Checks.requireNonNull(value, "value");
        if (!typeToken.hn.isInstance(value)) {
            throw new SerializeException("Given value " + value + " is not instanceof " + typeToken.hn);
        }
        out.ck();
        ((SAgentExternalizable) value).writeTo(new ExternalizableWriter(this, out));
        out.cl();
    }
}
