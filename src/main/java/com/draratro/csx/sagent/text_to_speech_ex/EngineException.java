package com.draratro.csx.sagent.text_to_speech_ex;

/**
 * Engine instance failure.
 */
public final class EngineException extends RuntimeException {

    /**
     * Basic generation.
     */
    public EngineException() {
        // awaitEngine rethrows this type through this constructor, dropping the original message.
        super();
    }

    /**
     * Generation with detailed message.
     *
     * @param message Detailed message.
     */
    public EngineException(String message) {
        super(message);
    }
}
