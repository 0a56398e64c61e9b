package com.draratro.csx.sagent.fw.serialize.json;

import com.a.b.aa;
import com.a.b.af;
import com.a.b.r;
import com.a.b.x;
import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.SerializationSpec;
import com.draratro.csx.sagent.fw.serialize.SerializeException;
import com.draratro.csx.sagent.fw.serialize.provider.CharacterBasedSerializer;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * JSON serialization using google-gson.
 */
public class JsonSerializer extends CharacterBasedSerializer {
    private static final SerializationSpec DEFAULT_SPEC = SerializationFormat.JSON_1;

    private static final b.b.b_2 LOGGER = b.b.c.w(JsonSerializer.class);

    private static final Charset UTF8 = Charset.forName("utf-8");

    private static final com.a.b.j FIELD_NAMING = new FieldNameStrategy();

    private static final Map<String, Class<?>> classCache;

    private r mapper;

    static {
        final Map<String, Class<?>> mapping = new HashMap<String, Class<?>>();
        for (Class<?> jvmAutoboxing : com.a.a.d.a_2.bv()) {
            mapping.put(jvmAutoboxing.getName(), jvmAutoboxing);
        }
        classCache = Collections.unmodifiableMap(mapping);
    }

    /**
     * Static loading of a type based on its name.
     *
     * @param typeName complete package name for the class.
     * @return instance of Class for the given type name.
     */
    static <T> Class<T> loadClass(String typeName) {
        Class<T> klass;
        if (classCache.containsKey(typeName)) {
            klass = (Class<T>) classCache.get(typeName);
        } else {
            final ClassLoader classLoader = JsonSerializer.class.getClassLoader();
            if (classLoader == null) {
                throw new SerializeException("classLoader is null");
            }
            try {
                klass = (Class<T>) Class.forName(typeName, true, classLoader);
            } catch (ClassNotFoundException e) {
                throw new SerializeException(e);
            }
        }
        return klass;
    }

    /** Creates a JSON serializer writing UTF-8. */
    public JsonSerializer() {
        super(DEFAULT_SPEC, UTF8);

        // Note that the order of factories added is IMPORTANT!
        r gBuilder = new r().a(ClassAdapter.FACTORY).a(
                ExternalizableAdapter.FACTORY).a(PolymorphicAdapter.FACTORY);
        gBuilder.hT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
        gBuilder.hP = af.DEFAULT;
        gBuilder.hQ = FIELD_NAMING;
        this.mapper = gBuilder;
    }

    private static Type resolveType(Type detailedType) {
        // '==' intended.
        return (DEFAULT_TYPE == detailedType || detailedType == Object.class) ? JsonHelper.class : detailedType;
    }

    @Override
    public final void write(Object source, Writer target, Type detailedType) throws IOException {
        try {
            mapper.bA().a(source, resolveType(detailedType), target);
        } catch (x e) {
            throw JsonExceptions.unwrapIOException(e);
        }
    }

    @Override
    public final Object read(Reader source, Type hoped) throws IOException {
        Object out;
        try {
            out = mapper.bA().a(source, resolveType(hoped));
        } catch (aa e) {
            final IOException ioe = JsonExceptions.toIOException(e, LOGGER);
            throw ioe;
        }
        return out;
    }
}
