/*
 * FetchException subtype marking a failure while writing the destination file.
 */
package com.draratro.csx.sagent.client.d.fetch;

public final class FetchWriteException extends FetchException {

    public FetchWriteException() {
        super();
    }

    public FetchWriteException(Throwable cause) {
        super(cause);
    }

}
