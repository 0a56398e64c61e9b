/*
 * Gson adapter that writes a Class as its getName string and reads the name back through
 * JsonSerializer.loadClass.
 */
package com.draratro.csx.sagent.fw.serialize.json;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;

/**
 * Adapter for {@link Class#getName() class name} serialization of {@link Class} objects.
 *
 */
final class ClassAdapter extends TypeAdapter {
    /**
     * nullSafe makes JSON null stand for a null Class, so read and write never see null.
     */
    static final TypeAdapter<Class<?>> CLASS_ADAPTER = new ClassAdapter().nullSafe();

    static final TypeAdapterFactory FACTORY = new ClassAdapterFactory();

    private ClassAdapter() {
    }

    /**
     * Deserializes a class from its name.
     *
     * @return runtime class instance for this type.
     */
    @Override
    public final Object read(com.google.gson.stream.JsonReader reader) throws IOException {
        Object out;
        // Loaded with the class loader of JsonSerializer.
        final String typeName = reader.nextString();
        // Example: int.class is written as "int", which Class.forName cannot load, so loadClass
        // answers it from its primitive cache.
        out = JsonSerializer.loadClass(typeName);
        return out;
    }

    @Override
    public final void write(com.google.gson.stream.JsonWriter writer, Object value) throws IOException {
        writer.value(((Class<?>) value).getName());
    }
}
