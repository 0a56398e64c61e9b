/*
 * Checked exception that reports a failed MD5 computation, optionally wrapping the cause.
 */
package com.draratro.csx.sagent.client.install.fetch.checksum;

public final class ChecksumException extends Exception {
    public ChecksumException() {
        super();
    }

    public ChecksumException(final Throwable cause) {
        super(cause);
    }
}
