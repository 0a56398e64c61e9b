/*
 * Unchecked error thrown by speak calls while a newer engine is still loading.
 */
package com.draratro.csx.sagent.text_to_speech_ex;

public final class EngineBusyException extends RuntimeException {
    public EngineBusyException() {
        super();
    }

    public EngineBusyException(String message) {
        super(message);
    }
}
