/*
 * Base of upload requests, holding the configuration map that S3Uploader reads its credentials and
 * bucket from.
 */
package com.draratro.csx.sagent.client.request;

import com.draratro.csx.sagent.util.config.ConfigMap;

public abstract class ClientRequest {

    public final ConfigMap config;

    public ClientRequest(final ConfigMap config) {
        this.config = config;
    }

}
