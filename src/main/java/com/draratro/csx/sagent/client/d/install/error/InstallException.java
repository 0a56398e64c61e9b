/*
 * Checked install failure carrying an UpdateErrorCode. The code may be null, because the file
 * helpers pass null when a delete fails.
 */
package com.draratro.csx.sagent.client.d.install.error;

import com.draratro.csx.sagent.client.status.UpdateErrorCode;

public final class InstallException extends Exception {

    private final UpdateErrorCode errorCode;

    public InstallException(UpdateErrorCode code) {
        super();
        this.errorCode = code;
    }

    public InstallException(Throwable cause, UpdateErrorCode code) {
        super(cause);
        this.errorCode = code;
    }

    public final UpdateErrorCode getErrorCode() {
        return errorCode;
    }

}
