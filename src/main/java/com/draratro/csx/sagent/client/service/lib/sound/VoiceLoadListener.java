/*
 * Load-complete listener on SoundPlayer's voice pool. It does nothing, so load results are never
 * checked.
 */
package com.draratro.csx.sagent.client.service.lib.sound;

import android.media.SoundPool;

final class VoiceLoadListener implements SoundPool.OnLoadCompleteListener {
    VoiceLoadListener(SoundPlayer soundPlayer) {
        this.player = soundPlayer;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
    }

    final SoundPlayer player;
}
