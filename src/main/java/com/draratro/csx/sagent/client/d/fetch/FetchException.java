/*
 * Checked exception for failed fetches, often wrapping an IOException as cause.
 */
package com.draratro.csx.sagent.client.d.fetch;

public class FetchException extends Exception {

    public FetchException() {
        super();
    }

    public FetchException(Throwable cause) {
        super(cause);
    }

}
