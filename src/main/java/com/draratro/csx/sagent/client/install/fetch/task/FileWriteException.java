/*
 * Checked exception that reports a failed file write, optionally wrapping the cause.
 */
package com.draratro.csx.sagent.client.install.fetch.task;

public final class FileWriteException extends Exception {
    public FileWriteException() {
        super();
    }

    public FileWriteException(final Throwable cause) {
        super(cause);
    }
}
