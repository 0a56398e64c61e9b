/*
 * Upload failure reasons; S3Uploader produces UPLOADER_SERVER_ERROR and UPLOADER_CLIENT_ERROR.
 */
package com.draratro.csx.sagent.client.error;

public enum UploadErrorCode {
    UNKNOWN,
    NETWORK_ACCESS_DISABLE,
    SERVER_CONFIG_INVALID,
    UPLOADER_SERVER_TIMEOUT,
    UPLOADER_CLIENT_ERROR,
    UPLOADER_SERVER_ERROR,
}
