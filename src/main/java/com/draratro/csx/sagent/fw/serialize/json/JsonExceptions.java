package com.draratro.csx.sagent.fw.serialize.json;

import com.a.b.aa;
import com.a.b.ae;
import com.a.b.x;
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
    public static IOException toIOException(aa exception, b.b.b_2 log) {
        com.a.a.a.i.i(exception);
        com.a.a.a.i.i(log);
        final IOException out;

        if (exception instanceof ae) {
            if (exception.getCause() instanceof IOException
                    && !(exception.getCause() instanceof com.a.b.d.e)) {
                final IOException ioe = (IOException) exception.getCause();
                out = ioe;
            } else {
                final Object logArgument = exception;
                log.a("{}", logArgument);
                throw new SerializeIoException(exception.getMessage(), exception);
            }
        } else if (exception instanceof x) {
            final IOException ioe = unwrapIOException((x) exception);
            out = ioe;
        } else {
            throw new SerializeException(exception);
        }

        return out;
    }

    /**
     * Unwraps causing {@link IOException} in {@link x}, or wraps the exception
     * into a new one.
     *
     */
    public static IOException unwrapIOException(x exception) {
        final IOException out;
        if (exception.getCause() instanceof IOException) {
            out = (IOException) exception.getCause();
        } else {
            out = new IOException(exception);
        }
        return out;
    }
}
