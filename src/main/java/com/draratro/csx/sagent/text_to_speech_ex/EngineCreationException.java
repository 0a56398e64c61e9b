/*
 * Unchecked engine-creation error; if it is caught during loading, the init task clears its
 * loader.
 */
package com.draratro.csx.sagent.text_to_speech_ex;

public final class EngineCreationException extends RuntimeException {
    public EngineCreationException() {
        super();
    }

    public EngineCreationException(String message) {
        super(message);
    }
}
