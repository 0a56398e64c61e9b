package com.draratro.csx.sagent.util.common;

/**
 * Exception class to represent processing exception
 * @see SAgentErrorSendPack
 */
public class SAgentException extends RuntimeException {

    /**
     * Set by every constructor and never changed afterwards.
     */
    private final SAgentErrorCode errorCode;

    /**
     * Stays null until setSentenceId is called.
     */
    private String mSentenceId;

    /**
     * Create exception with specified error code
     * @param errorCode
     */
    public SAgentException(final SAgentErrorCode errorCode) {
        // With no message and no cause, getMessage returns null. The error code carries all of the
        // meaning.
        super();
        this.errorCode = errorCode;
    }

    /**
     * Create exception with specified error code and message
     * @param errorCode
     * @param message
     */
    public SAgentException(final SAgentErrorCode errorCode, final String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * Create exception with specified error code, cause and message
     * @param errorCode
     * @param message
     * @param cause
     */
    public SAgentException(final SAgentErrorCode errorCode, final String message, final Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    /**
     * Create exception with specified error code and cause
     * @param errorCode
     * @param cause
     */
    public SAgentException(final SAgentErrorCode errorCode, final Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    /**
     * Attaches the id after construction, once the catching code knows which sentence failed.
     */
    public final void setSentenceId(final String sentenceId) {
        mSentenceId = sentenceId;
    }

    public final SAgentErrorCode getErrorCode() {
        return errorCode;
    }

}
