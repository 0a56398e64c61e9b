/*
 * A checked exception that records which kind of HTTP client failure occurred, with the HTTP
 * status code when there is one.
 */
package com.draratro.csx.sagent.client.service.lib.net;

import com.draratro.csx.sagent.common.util.common.Transportable;

public class SAgentHttpClientException extends Exception implements Transportable {
    private static final long serialVersionUID = 1L;

    private final HttpClientErrorType mExceptionType;

    /**
     * Holds -1 when no status applies, as with the constructors that take no code; HttpPostClient
     * sets a real code only for HTTP_STATUS_ERROR.
     */
    private final int mHttpStatusCode;

    /**
     * Used for NETWORK_INACTIVE and TIMEOUT, which have neither a status nor a cause.
     */
    public SAgentHttpClientException(HttpClientErrorType exceptionType) {
        this(exceptionType, -1, null);
    }

    public SAgentHttpClientException(HttpClientErrorType exceptionType, int httpStatusCode) {
        this(exceptionType, httpStatusCode, null);
    }

    public SAgentHttpClientException(HttpClientErrorType exceptionType, int httpStatusCode,
                                     Throwable e) {
        // With a null cause, getCause returns null.
        super(e);
        mExceptionType = exceptionType;
        mHttpStatusCode = httpStatusCode;
    }

    public SAgentHttpClientException(HttpClientErrorType exceptionType, Throwable e) {
        this(exceptionType, -1, e);
    }

    public HttpClientErrorType getExceptionType() {
        return mExceptionType;
    }

    public int getHttpStatusCode() {
        return mHttpStatusCode;
    }
}
