/*
 * Unchecked exception that carries only an UploadErrorCode, with no message or cause.
 */
package com.draratro.csx.sagent.client.error;

public final class UploadException extends RuntimeException {

    private final UploadErrorCode mErrorCode;

    public UploadException(final UploadErrorCode code) {
        mErrorCode = code;
    }

    public final UploadErrorCode getErrorCode() {
        return mErrorCode;
    }

    @Override
    public final String toString() {
        // Renders as {mErrorCode:NAME}, for example {mErrorCode:UPLOADER_SERVER_ERROR}; a null
        // code makes this throw NullPointerException.
        final StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("mErrorCode").append(":");
        sb.append(mErrorCode.name());
        sb.append("}");
        return sb.toString();
    }

}
