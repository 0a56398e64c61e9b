/*
 * TypeWriter over the stream on which ExternalizableAdapter.write has opened an array; each call
 * appends one element.
 */
package com.draratro.csx.sagent.fw.serialize.json;

import com.draratro.csx.sagent.fw.serialize.SerializeException;
import com.draratro.csx.sagent.fw.serialize.TypeWriter;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Writer for JSON backend delivered from {@link ExternalizableAdapter}.
 * <p>
 * Implementation notice: Just delegates wrapping delegate exceptions into
 * {@link SerializeException}!
 *
 */
final class ExternalizableWriter extends TypeWriter {
    final ExternalizableAdapter adapter;

    final com.google.gson.stream.JsonWriter writer;

    ExternalizableWriter(ExternalizableAdapter container, com.google.gson.stream.JsonWriter out) {
        this.adapter = container;
        this.writer = out;
    }

    /**
     * Writes a given JAVA object directly into stream behind of this instance.
     * <p>
     * A {@code null} object is written as JSON null.
     * </p>
     */
    @Override
    public final void write(Object pojo, Type detailedType) {
        try {
            if (pojo == null) {
                // Writing null still fills one array slot per call, which keeps the reader's
                // element order aligned with the writer's.
                writer.nullValue();
            } else {
                // Goes through the full factory chain, so an element whose runtime class differs
                // from detailedType gets the @c/@d wrapper.
                adapter.gson.toJson(pojo, detailedType, writer);
            }
        } catch (IOException e) {
            // TypeWriter.write declares no checked exception, so stream failures leave as an
            // unchecked SerializeException.
            throw new SerializeException(e);
        }
    }
}
