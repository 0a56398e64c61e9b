/*
 * Unchecked runtime exception, built with or without a message, that signals an unavailable
 * engine.
 */
package com.draratro.csx.sagent.text_to_speech_ex;

public final class EngineUnavailableException extends RuntimeException {
    public EngineUnavailableException() {
        super();
    }

    public EngineUnavailableException(String message) {
        super(message);
    }
}
