/*
 * Registered on the file recorder after recording starts; both of its callbacks, ek and el, have
 * empty bodies.
 */
package com.draratro.csx.sagent.speech_recognizer_ex.nuance.cloud;

import com.ixnotec.dragon.toolkit.audio.b.l;

public final class FileRecordingListener implements l {
    final CloudSpeechEngine engine;

    public FileRecordingListener(CloudSpeechEngine cloudSpeechEngine) {
        this.engine = cloudSpeechEngine;
    }

    @Override
    public final void ek() {
    }

    @Override
    public final void el() {
    }
}
