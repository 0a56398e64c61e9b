package com.draratro.csx.sagent.fw.serialize.json;

import com.a.b.ak;
import com.a.b.am;
import com.a.b.w;
import com.a.b.z;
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
final class PolymorphicAdapter<T> extends ak<T> {
    static final am FACTORY = new PolymorphicAdapterFactory();

    private com.a.b.k gson;

    private com.a.b.c.a_2<T> typeToken;

    PolymorphicAdapter(com.a.b.k g, com.a.b.c.a_2<T> t) {
        this.gson = g;
        this.typeToken = t;
    }

    @Override
    public final T a(com.a.b.d.a_2 reader) {
        w typeData = (w) gson.a(reader, w.class);
        if (typeData.bJ()) {
            z typeDataObj = typeData.bM();
            if (typeDataObj.has("@c") && typeDataObj.has("@d")) {
                Class<?> klass = JsonSerializer.loadClass(typeDataObj.i("@c").bD());
                // Evaluate version iff some one was enabled.
                if (klass.isAnnotationPresent(Version.class)) {
                    // If no version data then that is assumed to be version 1!!
                    int resolved = (!typeDataObj.has("@v")) ? 1 : typeDataObj.i("@v").bG();
                    if (klass.getAnnotation(Version.class).value() != resolved) {
                        throw new SerializeException("Inconvertible version");
                    }
                }
                typeData = typeDataObj.i("@d");
                return (T) gson.a(FACTORY, com.a.b.c.a_2.l(klass)).c(typeData);
            }
        }
        return gson.a(FACTORY, typeToken).c(typeData);
    }

    @Override
    public final void a(com.a.b.d.d writer, T value) throws IOException {
        final Class<? super T> statedClass = typeToken.hn;
        final boolean isStatedUnassignableToWired;
        {
            // Type info is needed when the stated class does not tell the runtime class.
            if (statedClass == JsonHelper.class
                || statedClass.isInterface()
                || Modifier.isAbstract(statedClass.getModifiers())
                || statedClass != value.getClass()
                || Exception.class.isAssignableFrom(statedClass)) {
                isStatedUnassignableToWired = true;
            } else {
                isStatedUnassignableToWired = false;
            }
        }

        if (isStatedUnassignableToWired) {
            writer.cm();
            writer.k("@c");
            final Class runtimeClass = value.getClass();
            writer.l(runtimeClass.getName());
            Version annotation = (Version) runtimeClass.getAnnotation(Version.class);
            if (annotation != null) {
                writer.k("@v");
                writer.b(annotation.value());
            }
            writer.k("@d");
            gson.a(FACTORY, com.a.b.c.a_2.l(runtimeClass)).a(writer, value);
            writer.cn();
        } else {
            gson.a(FACTORY, typeToken).a(writer, value);
        }
    }
}
