/*
 * Immutable outcome of one upload attempt, pointing back at its request.
 */
package com.draratro.csx.sagent.client.request;

import com.draratro.csx.sagent.client.error.UploadErrorCode;

public final class UploadResult {

    public final ClientRequest request;

    /**
     * As S3Uploader builds it, true exactly when errorCode is null.
     */
    public final boolean success;

    public final UploadErrorCode errorCode;

    public UploadResult(final ClientRequest request, final boolean success, final UploadErrorCode code) {
        this.request = request;
        this.success = success;
        this.errorCode = code;
    }

}
