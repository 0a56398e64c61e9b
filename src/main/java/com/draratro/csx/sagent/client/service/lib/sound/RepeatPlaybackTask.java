/*
 * Runnable that plays one sound repeatedly on the SoundManager's playback thread. It waits
 * initialDelay first and repeatInterval after each play. It stops early when the thread is
 * interrupted or when the manager's cancelled flag is set, which SoundManager.stopPlayback does.
 */
package com.draratro.csx.sagent.client.service.lib.sound;

final class RepeatPlaybackTask implements Runnable {
    RepeatPlaybackTask(SoundManager soundManager, long initialDelay, int repeatCount, SoundPlayer soundPlayer, int soundStream, long repeatInterval) {
        this.manager = soundManager;
        this.initialDelay = initialDelay;
        this.repeatCount = repeatCount;
        this.player = soundPlayer;
        this.soundStream = soundStream;
        this.repeatInterval = repeatInterval;
    }

    @Override
    public final void run() {
        try {
            int i = 0;
            if (0 < this.initialDelay) {
                // An interrupt during this sleep ends the task before anything plays.
                Thread.sleep(this.initialDelay);
            }
            // a negative repeat count repeats until cancelled
            int playCount = this.repeatCount >= 0 ? this.repeatCount + 1 : Integer.MAX_VALUE;
            // Example: repeatCount 2 gives playCount 3, so three plays, each followed by a full
            // repeatInterval sleep.
            while (i < playCount && !Thread.interrupted() && !this.manager.cancelled) {
                this.player.play(this.soundStream, 0);
                Thread.sleep(this.repeatInterval);
                i++;
            }
        } catch (InterruptedException e) {
        }
    }

    final SoundManager manager;
    final long initialDelay;
    final int repeatCount;
    final SoundPlayer player;
    final int soundStream;
    final long repeatInterval;
}
