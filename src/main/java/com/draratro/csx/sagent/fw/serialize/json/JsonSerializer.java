/*
 * Character-based JSON serializer over Gson. Each write or read builds a Gson from the stored
 * builder, maps the stated type through resolveType, and turns Gson exceptions into IOException
 * through JsonExceptions. The registered factories send Class values to ClassAdapter,
 * SAgentExternalizable values to ExternalizableAdapter, and most other values through
 * PolymorphicAdapter. PolymorphicAdapter records runtime class names, which loadClass later turns
 * back into classes.
 */
package com.draratro.csx.sagent.fw.serialize.json;

import com.google.gson.JsonParseException;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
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

    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(JsonSerializer.class);

    private static final Charset UTF8 = Charset.forName("utf-8");

    private static final com.google.gson.FieldNamingStrategy FIELD_NAMING = new FieldNameStrategy();

    /**
     * Maps primitive names such as "int" to their classes, because Class.forName cannot load those
     * names; read-only after the static block.
     */
    private static final Map<String, Class<?>> classCache;

    private GsonBuilder mapper;

    static {
        final Map<String, Class<?>> mapping = new HashMap<String, Class<?>>();
        for (Class<?> jvmAutoboxing : com.google.common.primitives.Primitives.allPrimitiveTypes()) {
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
            // getClassLoader returns null when this class was loaded by the bootstrap loader, and
            // loading is refused in that case.
            if (classLoader == null) {
                throw new SerializeException("classLoader is null");
            }
            try {
                // initialize is true, so the named class's static initializers run on load; names
                // resolve only through this class's own loader.
                klass = (Class<T>) Class.forName(typeName, true, classLoader);
            } catch (ClassNotFoundException e) {
                throw new SerializeException(e);
            }
        }
        return klass;
    }

    /** Creates a JSON serializer writing UTF-8. */
    public JsonSerializer() {
        // The spec and charset are fixed here. The order in which the factories are registered
        // next decides which one Gson consults first for a type. Each adapter's getDelegateAdapter
        // call continues the lookup past its own factory, so reordering them changes which adapter
        // wraps which.
        super(DEFAULT_SPEC, UTF8);

        // Note that the order of factories added is IMPORTANT!
        GsonBuilder gBuilder = new GsonBuilder().registerTypeAdapterFactory(ClassAdapter.FACTORY).registerTypeAdapterFactory(
                ExternalizableAdapter.FACTORY).registerTypeAdapterFactory(PolymorphicAdapter.FACTORY);
        // The pattern applies to java.util.Date values handled by Gson's built-in date adapter.
        gBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        // The DEFAULT policy writes long values as JSON numbers, not strings.
        gBuilder.setLongSerializationPolicy(LongSerializationPolicy.DEFAULT);
        gBuilder.setFieldNamingStrategy(FIELD_NAMING);
        this.mapper = gBuilder;
    }

    private static Type resolveType(Type detailedType) {
        // '==' intended.
        return (DEFAULT_TYPE == detailedType || detailedType == Object.class) ? JsonHelper.class : detailedType;
    }

    @Override
    public final void write(Object source, Writer target, Type detailedType) throws IOException {
        try {
            // A fresh Gson is built from the builder on every call.
            mapper.create().toJson(source, resolveType(detailedType), target);
        } catch (JsonIOException e) {
            throw JsonExceptions.unwrapIOException(e);
        }
    }

    @Override
    public final Object read(Reader source, Type hoped) throws IOException {
        Object out;
        try {
            out = mapper.create().fromJson(source, resolveType(hoped));
        } catch (JsonParseException e) {
            final IOException ioe = JsonExceptions.toIOException(e, LOGGER);
            throw ioe;
        }
        return out;
    }
}
