/*
 * Unchecked engine-state error; the init task catches it while loading and drops its loader.
 */
package com.draratro.csx.sagent.text_to_speech_ex;

public final class EngineStateException extends RuntimeException {
    public EngineStateException() {
        super();
    }

    public EngineStateException(String message) {
        super(message);
    }
}
