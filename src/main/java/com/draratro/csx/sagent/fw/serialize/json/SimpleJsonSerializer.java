/*
 * Converts objects to JSON text and back using Gson, registered with the parent under the
 * SIMPLEJSON_1 format and UTF-8. Each write and read creates a new Gson from the shared builder.
 * Gson failures are rethrown as IOExceptions through JsonExceptions.
 */
package com.draratro.csx.sagent.fw.serialize.json;

import com.google.gson.JsonParseException;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.SerializationSpec;
import com.draratro.csx.sagent.fw.serialize.provider.CharacterBasedSerializer;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

public class SimpleJsonSerializer extends CharacterBasedSerializer {

    private static final SerializationSpec FORMAT = SerializationFormat.SIMPLEJSON_1;
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    private static final org.slf4j.Logger LOGGER = org.slf4j.LoggerFactory.getLogger(SimpleJsonSerializer.class);

    private GsonBuilder mGson;

    public SimpleJsonSerializer() {
        super(FORMAT, UTF8_CHARSET);
        mGson = new GsonBuilder();
    }

    @Override
    public final void write(final Object obj, final Writer writer, final Type type)
            throws IOException {
        Type finalType = type;
        // With DEFAULT_TYPE the runtime class stands in, so a HashMap passed this way is written
        // using HashMap.class.
        if (finalType == DEFAULT_TYPE) {
            if (obj == null) {
                // Here, determining the type is impossible.
                mGson.create().toJson((Object) null, writer);
                return;
            } else {
                finalType = obj.getClass();
            }
        }
        try {
            mGson.create().toJson(obj, finalType, writer);
        } catch (JsonIOException e) {
            e.getMessage();
            // Gson wraps writer failures in JsonIOException, and this turns that back into an
            // exception the caller can handle as I/O.
            throw JsonExceptions.unwrapIOException(e);
        }

    }

    @Override
    public final Object read(final Reader reader, final Type type) throws IOException {
        try {
            // The type is passed through as given, without the DEFAULT_TYPE substitution that
            // write does.
            return mGson.create().fromJson(reader, type);
        } catch (JsonParseException e) {
            // Malformed input is reported as an IOException, with this class's logger handed to
            // the conversion.
            throw JsonExceptions.toIOException(e, LOGGER);
        }
    }
}
