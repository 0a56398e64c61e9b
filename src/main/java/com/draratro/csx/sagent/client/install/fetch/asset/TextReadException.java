/*
 * Checked exception that reports a failed text read, usually wrapping the underlying IOException.
 */
package com.draratro.csx.sagent.client.install.fetch.asset;

public final class TextReadException extends Exception {
    public TextReadException() {
        super();
    }

    public TextReadException(final Throwable cause) {
        super(cause);
    }
}
