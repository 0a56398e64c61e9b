package com.draratro.csx.sagent.fw.serialize.json;

import com.a.b.aa;
import com.a.b.r;
import com.a.b.x;
import com.draratro.csx.sagent.fw.serialize.SerializationFormat;
import com.draratro.csx.sagent.fw.serialize.SerializationSpec;
import com.draratro.csx.sagent.fw.serialize.provider.CharacterBasedSerializer;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

public class JsonSerializer2 extends CharacterBasedSerializer {

    private static final SerializationSpec FORMAT = SerializationFormat.SIMPLEJSON_1;
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    private static final b.b.b_2 LOGGER = b.b.c.w(JsonSerializer2.class);

    private r mGson;

    public JsonSerializer2() {
        super(FORMAT, UTF8_CHARSET);
        mGson = new r();
    }

    @Override
    public final void write(final Object obj, final Writer writer, final Type type)
            throws IOException {
        Type finalType = type;
        if (finalType == DEFAULT_TYPE) {
            if (obj == null) {
                // Here, determining the type is impossible.
                mGson.bA().a(null, writer);
                return;
            } else {
                finalType = obj.getClass();
            }
        }
        try {
            mGson.bA().a(obj, finalType, writer);
        } catch (x e) {
            e.getMessage();
            throw JsonExceptions.unwrapIOException(e);
        }

    }

    @Override
    public final Object read(final Reader reader, final Type type) throws IOException {
        try {
            return mGson.bA().a(reader, type);
        } catch (aa e) {
            throw JsonExceptions.toIOException(e, LOGGER);
        }
    }
}
