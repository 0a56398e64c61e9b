/*
 * TypeReader over the stream on which ExternalizableAdapter.read has opened an array.
 */
package com.draratro.csx.sagent.fw.serialize.json;

import com.draratro.csx.sagent.fw.serialize.TypeReader;

import java.lang.reflect.Type;

/**
 * Reader for JSON backend delivered from {@link ExternalizableAdapter}.
 *
 */
final class ExternalizableReader extends TypeReader {
    final ExternalizableAdapter adapter;

    final com.google.gson.stream.JsonReader reader;

    ExternalizableReader(ExternalizableAdapter container, com.google.gson.stream.JsonReader in) {
        this.adapter = container;
        this.reader = in;
    }

    @Override
    public final <ANY> ANY read(Type detailedType) {
        // Each call decodes one whole array element with the adapter's gson and its full factory
        // chain, so nested polymorphic or externalizable values decode as usual.
        return (ANY) adapter.gson.fromJson(reader, detailedType);
    }
}
