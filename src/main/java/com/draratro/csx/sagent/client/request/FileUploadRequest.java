/*
 * Describes one file upload: the local file, the content type sent as metadata, and the object key
 * the file is stored under in the configured bucket.
 */
package com.draratro.csx.sagent.client.request;

import com.draratro.csx.sagent.util.config.ConfigMap;

import java.io.File;

public final class FileUploadRequest extends ClientRequest {

    public final File file;

    public final String contentType;

    public final String objectKey;

    public FileUploadRequest(final ConfigMap config, final File file,
            final String contentType, final String objectKey) {
        super(config);
        this.file = file;
        this.contentType = contentType;
        this.objectKey = objectKey;
    }
}
