/*
 * Handles the speech detector's start and end events for a CloudSpeechEngine.
 */
package com.draratro.csx.sagent.speech_recognizer_ex.nuance.cloud;

import com.ixnotec.dragon.toolkit.audio.k;

public final class SpeechDetectionListener implements k {
    final CloudSpeechEngine engine;

    public SpeechDetectionListener(CloudSpeechEngine cloudSpeechEngine) {
        this.engine = cloudSpeechEngine;
    }

    /**
     * When speech starts, reports it and disposes of the timeout detector, so the engine stops
     * holding the object whose listener reports ERROR_SPEECH_TIMEOUT.
     */
    @Override
    public final void dZ() {
        if (engine.listener != null && engine.isActive()) {
            engine.listener.onBeginningOfSpeech();
        }
        if (engine.timeoutDetector != null) {
            engine.timeoutDetector.dS();
            engine.timeoutDetector = null;
        }
    }

    /**
     * When speech ends, capture is torn down first; eB is then called on the recognizer only if
     * the run was not cancelled in between.
     */
    @Override
    public final void onEndOfSpeech() {
        if (engine.listener != null && engine.isActive()) {
            engine.listener.onEndOfSpeech();
        }
        engine.releaseResources();
        if (engine.recognizer != null && engine.isActive()) {
            engine.recognizer.eB();
        }
    }
}
