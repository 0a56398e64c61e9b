/*
 * Lists every error the agent can report as a pair of group number (type) and number within that
 * group (errorno), plus a default English message. getErrorSendPack turns a constant into an
 * SAgentErrorSendPack, and valueOf maps a pack back to a constant by matching both numbers,
 * falling back to UNKNOWN_ERROR. Type 0 means no error. Types 1 to 10 cover component config,
 * server, client, service, recognizer, content, communication, NLP, agent service and text to
 * speech. Type 9998 is for resources and 9999 for unknown errors.
 */
package com.draratro.csx.sagent.util.common;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * Represents error code and its contents.
 * @see SAgentException
 */
public enum SAgentErrorCode implements Transportable {

    /**
     * This is the only constant with type 0, and errorno 0 appears nowhere else, so the pair (0,
     * 0) identifies the no-error case.
     */
    NO_ERROR                (0, 0, "No Error"),

    /*
     * Component config error
     * type = 1
     */
    COMPONENT_CONFIG_ITEM_SYNTAX_ERROR(1, 1, "ComponentConfigItem syntax error"),

    COMPONENT_CONFIG_ITEM_REVERSE_INVOKER_COODINATION_ERROR(1, 2, "ReverseInvoker coodination error"),

    COMPONENT_CONFIG_RESOURCE_NOT_FOUND(1, 3, "ComponentConfig resource not found"),

    COMPONENT_CONFIG_ITEM_ILLEGAL_ITEM(1, 4, "Illegal ComponentConfigItem"),

    /*
     * Server error
     * type = 2
     */
    SERVER_INPUT_PARAM_JSON_SYNTAX(2, 1, "Server input param Json syntax"),

    SERVER_EXTERNAL_RESOURCE(2, 2, "Server external resource"),

    SERVER_EXTERNAL_SERVICE(2, 3, "Server external service"),

    SERVER_INTERNAL_SERVICE(2, 4, "Server internal service"),

    /*
     *  Error of the client
     *  type = 3
     */
    CLIENT_PACKAGE_NAME_GET_EXCEPTION(3, 1, "Package name get error"),

    CLIENT_SERVER_VERSION_GET_EXCEPTION(3, 2, "Server version get error"),

    CLIENT_RESULT_JSON_SYNTAX_EXCEPTION(3, 3, "Result json syntax exception"),

    /*
     * Service error
     * type = 4
     */
    SERVICE_INTERRUPTED_EXCEPTION(4, 1, "Canceled"),

    SERVICE_CONNECTION_EXCEPTION(4, 2, "Service connection error"),

    SERVICE_SESSION_NAME_INVALID(4, 3, "Session name is invalid"),

    SERVICE_PREFERENCE_NAME_INVALID(4, 4, "Prefernce name is invalid"),

    SERVICE_OUTPUT_PARAMETER_NULL(4, 5, "Output parameter is null"),

    SERVICE_NOT_INITIALIZED(4, 6, "Service not initialized"),
    SERVICE_INITIALIZE_INVALID_LOCALE(4, 7, "Invalid locale in initialize"),
    SERVICE_INITIALIZE_TTS_DATA_INSTALL_BUSY(4, 8, "TTS data install busy in initialize"),
    SERVICE_INITIALIZE_TTS_DATA_NOT_INSTALLED(4, 9, "TTS data is not installed in initialize"),
    SERVICE_BLUETOOTH_HEADSET_AUDIO_DISCONNECTED(4, 10, "Bluetooth Headset audio is disconnected"),
    SERVICE_TIMEOUT(4, 11, "Service request timeout"),

    SERVICE_PREPARE_TEXT_TO_SPEECH_ENGINE_FAILED(4, 12, "Prepare TextToSpeech Engine is failed"),

    /*
     * Recognizer error
     * type = 5
     */
    RECOGNIZER_UNSUPPORTED_ENGINETYPE_EXCEPTION(5, 1, "Recognizer unsupported engine type exception"),

    RECOGNIZER_ENGINE_NOT_SELECTED_EXCEPTION(5, 2, "Recognizer engine not selected exception"),

    RECOGNIZER_UNSUPPORTED_LOCALE_EXCEPTION(5, 3, "Recognizer unsupported locale exception"),

    RECOGNIZER_ERROR_AUDIO(5, 4, "Recognizer audio recording error"),

    RECOGNIZER_ERROR_RECOGNIZER_BUSY(5, 5, "Recognizer recognitionService busy"),

    RECOGNIZER_ERROR_NETWORK_TIMEOUT(5, 6, "Recognizer network operation timed out"),

    RECOGNIZER_ERROR_SPEECH_TIMEOUT(5, 7, "Recognizer no speech input"),

    RECOGNIZER_ERROR_NO_MATCH(5, 8, "Recognizer no recognition result matched"),

    RECOGNIZER_ERROR_NETWORK(5, 9, "Recognizer network related errors"),

    RECOGNIZER_ERROR_SERVER(5, 10, "Recognizer server sends error status"),

    RECOGNIZER_ERROR_CLIENT(5, 11, "Recognizer client side errors"),

    /*
     * Error related to content provider
     * type = 6
     */
    CONTENT_READ_SMS_ITEM_EXCEPTION(6, 1, "Read SMS item exception"),

    CONTENT_MARK_READ_SMS_ITEM_EXCEPTION(6, 2, "Mark read SMS item exception"),

    /*
     * Error related to communication
     * type = 7
     */
    COMMUNICATION_SEND_SERVER_EXCEPTION(7, 1, "Send server error"),

    COMMUNICATION_CREATE_REQUEST_FAIL_EXCEPTION(7, 2, "Create request error"),

    COMMUNICATION_SERVER_RESPONSE_TIMEOUT_EXCEPTION(7, 3, "Server response timeout"),

    COMMUNICATION_SERVER_RESPONSE_INVALID_EXCEPTION(7, 4, "Server response data is invalid"),

    COMMUNICATION_XML_PULL_PARSER_EXCEPTION(7, 5, "XML parser exception"),

    COMMUNICATION_XML_PULL_PARSER_IO_EXCEPTION(7, 6, "XML parser IO exception"),

    COMMUNICATION_SERIALIZE_TYPEVARIABLE_EXCEPTION(7, 7, "TypeVariableImpl error"),

    /*
     * Error related to Nlp
     * type = 8
     */
    NLP_LANGUAGE_NOT_SUPPORTED(8, 1, "Locale is not supported"),

    NLP_ERROR(8, 2, "Nlp Error"),

    /*
     * Error related to SAgent Service
     * type = 9
     */
    SAGENT_SERVICE_STATUS_STOPPING(9, 1, "SAgent service is now stopping"),

    SAGENT_SERVICE_CLIENT_NOT_SUPPORTED(9, 2, "This client version is not supported"),

    /*
     * Error related to Text To Speech Engine
     * type = 10
     */
    TEXT_TO_SPEECH_NOT_SUPPORTED_LOCALE(10, 1, "Locale is not supported by text to speech engine"),
    TEXT_TO_SPEECH_NOT_SELECTED(10, 2, "Text to speech engine is not selected"),
    TEXT_TO_SPEECH_SELECTING(10, 3, "Text to speech engine is selecting now"),
    TEXT_TO_SPEECH_DATA_MISSING(10, 4, "Text to speech data missing"),
    TEXT_TO_SPEECH_UNSUPPORTED_PARAM(10, 5, "Text to speech unsupported parameters"),
    TEXT_TO_SPEECH_UNSUPPORTED_ENGINE(10, 6, "Text to speech unsupported engine"),

    /*
     * Error related to Resource
     * type = 9998
     */
    RESOURCE_ERROR(9998, 1, "Invalid File"),

    /*
     * Unknown Error
     * type = 9999
     */
    UNKNOWN_ERROR(9999, 1, "Unknown Error");

    /**
     * Numbering restarts at 1 in each type group, so this number identifies a constant only
     * together with mType.
     */
    private final int mErrorno;

    /**
     * Returned unchanged by getDefaultMessage; the enum never localizes or formats it.
     */
    private final String mDefaultMessage;

    /**
     * The (type, errorno) pair is unique across all constants, which lets valueOf stop at the
     * first match.
     */
    private final int mType;

    /**
     * Argument order is type first, then errorno. For example, RECOGNIZER_ERROR_AUDIO(5, 4, ...)
     * has type 5 and errorno 4; swapping the two would change what valueOf matches.
     */
    private SAgentErrorCode(final int type, final int errorno, final String defaultMessage) {
        this.mType = type;
        this.mErrorno = errorno;
        this.mDefaultMessage = defaultMessage;
    }

    public final String getDefaultMessage() {
        return mDefaultMessage;
    }

    /**
     * Builds a new pack on each call instead of caching one per constant.
     */
    public final SAgentErrorSendPack getErrorSendPack() {
        return new SAgentErrorSendPack(this);
    }

    public final int getErrorno() {
        return mErrorno;
    }

    public final int getType() {
        return mType;
    }

    /**
     * Linear search over all constants that compares both numbers from the pack. It reads nothing
     * from the constant it is called on, so any constant works as the receiver. A pack with type 5
     * and errorno 4 yields RECOGNIZER_ERROR_AUDIO; type 4 with errorno 99 matches nothing and
     * yields UNKNOWN_ERROR. A null pack throws NullPointerException at the first getter call.
     */
    public final SAgentErrorCode valueOf(final SAgentErrorSendPack errorSendPack) {
        final int type = errorSendPack.getType();
        final int errorno = errorSendPack.getErrorno();

        for (final SAgentErrorCode errorCode : values()) {
            if (errorCode.getType() == type && errorCode.getErrorno() == errorno) {
                return errorCode;
            }
        }
        // An unmatched pair becomes UNKNOWN_ERROR rather than null, so the caller cannot recover
        // the original numbers from the result.
        return SAgentErrorCode.UNKNOWN_ERROR;
    }
}
