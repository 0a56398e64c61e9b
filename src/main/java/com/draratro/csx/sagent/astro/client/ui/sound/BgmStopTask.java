package com.draratro.csx.sagent.astro.client.ui.sound;

/**
 * {@link Runnable} implementation to be used to stop background music.
 * This class is immutable.
 */
public final class BgmStopTask implements Runnable {

    /**
     * Instance of {@link SoundPlayer}.
     */
    final SoundPlayer player;

    /**
     * Default constructor for this class.
     * @param player Instance to be used for bgm.
     */
    public BgmStopTask(SoundPlayer player) {
        // player must not be null, or run throws.
        this.player = player;
    }

    /**
     * Stop background music.
     */
    @Override
    public final void run() {
        // Runs on whatever thread runs the task; posted to a Handler, that is the Handler's
        // thread.
        player.stopBgm();
    }
}
