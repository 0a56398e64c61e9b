/*
 * Maps Gson parse and IO exceptions for JsonSerializer. A wrapped stream IOException is handed
 * back for the caller to throw, while malformed input and other parse failures leave as unchecked
 * serialization exceptions.
 */
package com.draratro.csx.sagent.fw.serialize.json;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;
import com.draratro.csx.sagent.fw.serialize.SerializeException;
import com.draratro.csx.sagent.fw.serialize.SerializeIoException;

import java.io.IOException;

/**
 * Helps exception handling related to JSON-based processing.
 *
 */
public final class JsonExceptions {
    /**
     * Converts given JSON exception to one of {@link IOException}, logging the
     * exception when the JSON is malformed.
     */
    public static IOException toIOException(JsonParseException exception, org.slf4j.Logger log) {
        // Guava's checkNotNull throws NullPointerException for a null exception or logger.
        com.google.common.base.Preconditions.checkNotNull(exception);
        com.google.common.base.Preconditions.checkNotNull(log);
        final IOException out;

        if (exception instanceof JsonSyntaxException) {
            // MalformedJsonException is itself an IOException, so it is excluded here and reported
            // as bad content rather than as a stream failure.
            if (exception.getCause() instanceof IOException
                    && !(exception.getCause() instanceof com.google.gson.stream.MalformedJsonException)) {
                final IOException ioe = (IOException) exception.getCause();
                out = ioe;
            } else {
                final Object logArgument = exception;
                log.error("{}", logArgument);
                // This branch throws rather than returns, so callers that throw the result never
                // reach it.
                throw new SerializeIoException(exception.getMessage(), exception);
            }
        } else if (exception instanceof JsonIOException) {
            final IOException ioe = unwrapIOException((JsonIOException) exception);
            out = ioe;
        } else {
            // Any other JsonParseException subtype leaves wrapped in a SerializeException.
            throw new SerializeException(exception);
        }

        return out;
    }

    /**
     * Unwraps causing {@link IOException} in {@link JsonIOException}, or wraps the exception
     * into a new one.
     *
     */
    public static IOException unwrapIOException(JsonIOException exception) {
        final IOException out;
        if (exception.getCause() instanceof IOException) {
            out = (IOException) exception.getCause();
        } else {
            // Example: a JsonIOException whose cause is not an IOException becomes a new
            // IOException with the JsonIOException as its cause.
            out = new IOException(exception);
        }
        return out;
    }
}
