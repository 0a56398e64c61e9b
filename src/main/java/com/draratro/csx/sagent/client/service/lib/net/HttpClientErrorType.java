package com.draratro.csx.sagent.client.service.lib.net;

/**
 * An exception type for HTTPClient.
 */
public enum HttpClientErrorType {
    /**
     * The status code travels with it in SAgentHttpClientException.
     */
    HTTP_STATUS_ERROR,
    /**
     * HttpPostClient also uses this for any IOException.
     */
    TIMEOUT,
    /**
     * Raised before any connection attempt.
     */
    NETWORK_INACTIVE
}
