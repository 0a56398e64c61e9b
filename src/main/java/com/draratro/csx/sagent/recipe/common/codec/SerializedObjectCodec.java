/*
 * Turns an object into a zlib-deflated Java serialization stream and back. writeCompressed
 * serializes into memory, deflates at best compression and writes the result to the caller's
 * stream. readCompressed reads its stream to the end, inflates and deserializes. The format
 * carries no length prefix, so a reader consumes everything left in the stream, and both sides
 * must use this pair of methods.
 */
package com.draratro.csx.sagent.recipe.common.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public final class SerializedObjectCodec {
    /**
     * The object must be serializable; the given stream is neither flushed nor closed here, so the
     * caller owns it.
     */
    public static void writeCompressed(final OutputStream os, final Object obj) throws IOException {
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            // Serialization always writes a stream header, so the byte array is never empty and
            // deflate always compresses it.
            os.write(deflate(baos.toByteArray()));
        } finally {
            if (oos != null) {
                oos.close();
            }

            if (baos != null) {
                baos.close();
            }
        }
    }

    /**
     * Returns null for an empty stream, and also when reading, inflating or deserializing fails,
     * after printing the stack trace; no checked exception reaches the caller.
     */
    public static Object readCompressed(final InputStream is) {
        Object object = null;
        try {
            // InputStream -> bytes[] -> decompressed
            // InputStream -> bytes[]
            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];
            ByteArrayOutputStream baos = null;
            try {
                baos = new ByteArrayOutputStream();
                int size = 0;
                // Reads until end of stream, so the input must end after the compressed object.
                while ((size = is.read(buffer)) != -1) {
                    baos.write(buffer, 0, size);
                }
            } finally {
                if (baos != null) {
                    baos.close();
                }
            }
            byte[] compressedBytes = baos.toByteArray();

            // if bytes is empty return null object
            if (compressedBytes.length == 0) {
                return object;
            }

            // bytes[] -> decompressed
            byte[] data = inflate(compressedBytes);

            // decompressed -> object
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;
            try {
                bais = new ByteArrayInputStream(data);
                ois = new ObjectInputStream(bais);
                object = ois.readObject();
            } finally {
                if (ois != null) {
                    ois.close();
                }

                if (bais != null) {
                    bais.close();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (DataFormatException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * Inflates until the compressed stream reports its end; null or empty input comes back as it
     * is.
     */
    private static byte[] inflate(final byte[] compressedData) throws IOException, DataFormatException {
        if (compressedData == null || compressedData.length == 0) {
            return compressedData;
        }

        Inflater inflater = new Inflater();
        inflater.setInput(compressedData);

        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        try {
            while (!inflater.finished()) {
                int len = inflater.inflate(buf);
                // No output while the inflater still wants input or a dictionary means the data
                // was cut short; without this check the loop would spin forever on truncated
                // input.
                if (len == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new DataFormatException("Incomplete compressed data");
                }
                bo.write(buf, 0, len);
            }
        } finally {
            bo.close();
        }
        return bo.toByteArray();
    }

    private static byte[] deflate(final byte[] uncompressedData) throws IOException {
        if (uncompressedData == null || uncompressedData.length == 0) {
            return uncompressedData;
        }

        Deflater deflater = new Deflater();
        deflater.setLevel(Deflater.BEST_COMPRESSION);
        deflater.setInput(uncompressedData);
        // finish marks all input as supplied, which lets finished() turn true after the last
        // block; without it the loop below would never end.
        deflater.finish();

        ByteArrayOutputStream ba = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        try {
            while (!deflater.finished()) {
                int len = deflater.deflate(buf);
                ba.write(buf, 0, len);
            }
        } finally {
            ba.close();
        }
        return ba.toByteArray();
    }
}
