package com.draratro.csx.sagent.fw.serialize.json;

import com.a.b.ak;
import com.a.b.am;

import java.io.IOException;

/**
 * Adapter for {@link Class#getName() class name} serialization of {@link Class} objects.
 *
 */
final class ClassAdapter extends ak {
    static final ak<Class<?>> CLASS_ADAPTER = new ClassAdapter().bT();

    static final am FACTORY = new ClassAdapterFactory();

    private ClassAdapter() {
    }

    /**
     * Deserializes a class from its name.
     *
     * @return runtime class instance for this type.
     */
    @Override
    public final Object a(com.a.b.d.a_2 reader) throws IOException {
        Object out;
        // Loaded with the class loader of JsonSerializer.
        final String typeName = reader.nextString();
        out = JsonSerializer.loadClass(typeName);
        return out;
    }

    @Override
    public final void a(com.a.b.d.d writer, Object value) throws IOException {
        writer.l(((Class<?>) value).getName());
    }
}
