/*
 * Runnable that SoundManager runs on its playback thread to make a single SoundPlayer.play call
 * with the given stream type and loop count.
 */
package com.draratro.csx.sagent.client.service.lib.sound;

final class PlaybackTask implements Runnable {
    PlaybackTask(SoundManager soundManager, SoundPlayer soundPlayer, int soundStream, int loopCount) {
        this.manager = soundManager;
        this.player = soundPlayer;
        // Passed to play as its streamType argument, where 0 selects the voice pool and 3 the
        // music pool.
        this.soundStream = soundStream;
        this.loopCount = loopCount;
    }

    @Override
    public final void run() {
        this.player.play(this.soundStream, this.loopCount);
    }

    final SoundManager manager;
    final SoundPlayer player;
    final int soundStream;
    final int loopCount;
}
