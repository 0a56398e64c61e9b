/*
 * Maps each level reading to the range 0 to 40 and reports it to the engine's listener during an
 * active run.
 */
package com.draratro.csx.sagent.speech_recognizer_ex.nuance.cloud;

public final class AudioLevelListener implements com.ixnotec.dragon.toolkit.audio.d {
    final CloudSpeechEngine engine;

    public AudioLevelListener(CloudSpeechEngine cloudSpeechEngine) {
        this.engine = cloudSpeechEngine;
    }

    @Override
    public final void a(float level) {
        // Subtract 40, then clamp to 0..40: 55 gives 15, 90 gives 40, and 30 gives -10, which
        // becomes 0.
        float diff = Math.min(level - 40.0f, 40.0f);
        if (diff < 0.0f) {
            diff = 0.0f;
        }
        if (engine.listener != null && engine.isActive()) {
            engine.listener.onRmsChanged(diff);
        }
    }
}
