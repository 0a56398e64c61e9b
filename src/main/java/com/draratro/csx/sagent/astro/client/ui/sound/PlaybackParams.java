package com.draratro.csx.sagent.astro.client.ui.sound;

/**
 * Parameters for playback audio.
 */
public final class PlaybackParams {

    /**
     * Speed of playback.
     */
    float rate;

    /**
     * Left channel volume.
     */
    float leftVolume = 1.0f;

    /**
     * Right channel volume.
     */
    float rightVolume = 1.0f;

    /**
     * Loop count.
     * It passes to {@link android.media.SoundPool#play(int, float, float, int, int, float)}
     */
    int loop;

    /**
     * Default constructor of this class.
     */
    public PlaybackParams() {
        // Normal speed and full volume on both channels. A loop of 0 plays the sound once.
        rate = 1.0f;
        leftVolume = 1.0f;
        rightVolume = 1.0f;
        loop = 0;
    }

    /**
     * Get debug information as string.
     *
     * @return debug info for this object.
     */
    @Override
    public final String toString() {
        // With the defaults this gives "1.0,1.0,1.0,0".
        return String.valueOf(rate) + "," + String.valueOf(leftVolume) + ","
                + String.valueOf(rightVolume) + "," + String.valueOf(loop);
    }
}
