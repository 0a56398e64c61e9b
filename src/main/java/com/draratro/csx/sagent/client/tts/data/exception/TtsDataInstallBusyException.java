package com.draratro.csx.sagent.client.tts.data.exception;

/**
 * Thrown when the install state cannot be read because an install task is running.
 */
@SuppressWarnings("serial")
public final class TtsDataInstallBusyException extends Exception {

    public TtsDataInstallBusyException(Throwable cause) {
        super(cause);
    }
}
