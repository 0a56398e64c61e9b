/*
 * Runnable that NuanceSpeechRecognizer posts with a 600 ms delay; it reads the owner's engine and
 * language only when it runs.
 */
package com.draratro.csx.sagent.speech_recognizer_ex.nuance;

public final class TimeoutTask implements Runnable {
    final NuanceSpeechRecognizer owner;

    public TimeoutTask(NuanceSpeechRecognizer nuanceSpeechRecognizer) {
        owner = nuanceSpeechRecognizer;
    }

    @Override
    public final void run() {
        owner.engine.startRecognition(owner.language);
    }
}
