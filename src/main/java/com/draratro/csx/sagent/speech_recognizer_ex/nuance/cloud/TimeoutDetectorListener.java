/*
 * Ends a run when the timeout detector calls ef: reports ERROR_SPEECH_TIMEOUT to an active
 * listener, then cancels, which also makes the engine ready again.
 */
package com.draratro.csx.sagent.speech_recognizer_ex.nuance.cloud;

import com.ixnotec.dragon.toolkit.audio.a.o;
import com.draratro.csx.sagent.speech_recognizer_ex.RecognitionError;

public final class TimeoutDetectorListener implements o {
    final CloudSpeechEngine engine;

    public TimeoutDetectorListener(CloudSpeechEngine cloudSpeechEngine) {
        this.engine = cloudSpeechEngine;
    }

    @Override
    public final void ef() {
        if (engine.listener != null && engine.isActive()) {
            engine.listener.onError(RecognitionError.ERROR_SPEECH_TIMEOUT);
        }
        engine.cancel();
    }
}
