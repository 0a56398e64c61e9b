package com.draratro.csx.sagent.fw.serialize.json;

import com.draratro.csx.sagent.fw.serialize.TypeReader;

import java.lang.reflect.Type;

/**
 * Reader for JSON backend delivered from {@link ExternalizableAdapter}.
 *
 */
final class ExternalizableReader extends TypeReader {
    final ExternalizableAdapter adapter;

    final com.a.b.d.a_2 reader;

    ExternalizableReader(ExternalizableAdapter container, com.a.b.d.a_2 in) {
        this.adapter = container;
        this.reader = in;
    }

    @Override
    public final <ANY> ANY read(Type detailedType) {
        return (ANY) adapter.gson.a(reader, detailedType);
    }
}
