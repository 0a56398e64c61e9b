/*
 * Gson adapter that records a value's runtime class when the stated type does not fix it. write
 * emits an object holding @c, an optional @v from the class's Version, and the value under @d.
 * read detects that shape, loads the class through JsonSerializer.loadClass, checks the version
 * and decodes @d as that class. Both directions hand the real work to the next adapter after
 * FACTORY, so the wrapper is applied once per value while nested fields still pass through the
 * whole factory chain.
 */
package com.draratro.csx.sagent.fw.serialize.json;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.draratro.csx.sagent.fw.serialize.SerializeException;
import com.draratro.csx.sagent.fw.serialize.Version;

import java.io.IOException;
import java.lang.reflect.Modifier;

/**
 * Adapter to serialize any concrete type objects with {@code abstract/interface}s.
 * <p>
 * When the stated type does not determine the runtime class, the value is
 * written as an object holding the class name ({@code @c}), the optional
 * {@link Version} ({@code @v}) and the data ({@code @d}).
 *
 */
final class PolymorphicAdapter<T> extends TypeAdapter<T> {
    static final TypeAdapterFactory FACTORY = new PolymorphicAdapterFactory();

    private com.google.gson.Gson gson;

    private com.google.gson.reflect.TypeToken<T> typeToken;

    PolymorphicAdapter(com.google.gson.Gson g, com.google.gson.reflect.TypeToken<T> t) {
        this.gson = g;
        this.typeToken = t;
    }

    @Override
    public final T read(com.google.gson.stream.JsonReader reader) {
        // The whole value is buffered as a tree so that its shape can be inspected before the
        // target type is chosen.
        JsonElement typeData = (JsonElement) gson.fromJson(reader, JsonElement.class);
        if (typeData.isJsonObject()) {
            JsonObject typeDataObj = typeData.getAsJsonObject();
            // An object lacking either key is decoded below as ordinary data of the stated type.
            if (typeDataObj.has("@c") && typeDataObj.has("@d")) {
                Class<?> klass = JsonSerializer.loadClass(typeDataObj.get("@c").getAsString());
                // Evaluate version iff some one was enabled.
                if (klass.isAnnotationPresent(Version.class)) {
                    // If no version data then that is assumed to be version 1!!
                    int resolved = (!typeDataObj.has("@v")) ? 1 : typeDataObj.get("@v").getAsInt();
                    if (klass.getAnnotation(Version.class).value() != resolved) {
                        throw new SerializeException("Inconvertible version");
                    }
                }
                typeData = typeDataObj.get("@d");
                return (T) gson.getDelegateAdapter(FACTORY, com.google.gson.reflect.TypeToken.get(klass)).fromJsonTree(typeData);
            }
        }
        return gson.getDelegateAdapter(FACTORY, typeToken).fromJsonTree(typeData);
    }

    @Override
    public final void write(com.google.gson.stream.JsonWriter writer, T value) throws IOException {
        // value is never null here, since the factory wraps this adapter in nullSafe.
        final Class<? super T> statedClass = typeToken.getRawType();
        final boolean isStatedUnassignableToWired;
        {
            // Type info is needed when the stated class does not tell the runtime class.
            if (statedClass == JsonHelper.class
                || statedClass.isInterface()
                || Modifier.isAbstract(statedClass.getModifiers())
                || statedClass != value.getClass()
                || Exception.class.isAssignableFrom(statedClass)) {
                // Example: stated Number with an Integer value is abstract, giving
                // {"@c":"java.lang.Integer","@d":5}; stated Integer with an Integer value fails
                // every test and is written plainly.
                isStatedUnassignableToWired = true;
            } else {
                isStatedUnassignableToWired = false;
            }
        }

        if (isStatedUnassignableToWired) {
            writer.beginObject();
            writer.name("@c");
            final Class runtimeClass = value.getClass();
            writer.value(runtimeClass.getName());
            Version annotation = (Version) runtimeClass.getAnnotation(Version.class);
            if (annotation != null) {
                writer.name("@v");
                writer.value(annotation.value());
            }
            writer.name("@d");
            // Delegates for the runtime class rather than the stated type, so the subclass's own
            // fields are written.
            gson.getDelegateAdapter(FACTORY, com.google.gson.reflect.TypeToken.get(runtimeClass)).write(writer, value);
            writer.endObject();
        } else {
            gson.getDelegateAdapter(FACTORY, typeToken).write(writer, value);
        }
    }
}
