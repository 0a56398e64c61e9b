package com.draratro.csx.sagent.astro.client.ui.sound;

/**
 * Handler to identify sound which is playing.
 * This class is immutable.
 */
public final class PlayingSound {

    private final SoundHandle handle;

    /**
     * This comes from SoundPool.play and is nonzero for streams made by SoundPoolManager.
     */
    private final int streamId;

    /**
     * Parameters to be used when this sound is playing..
     */
    private PlaybackParams params;

    /**
     * Constructor of this class.
     *
     * @param handle   sound-source
     * @param streamId id to identify stream in {@link android.media.SoundPool}
     * @param params   parameters for playback
     *
     * @see android.media.SoundPool#play(int, float, float, int, int, float)
     */
    public PlayingSound(SoundHandle handle, int streamId, PlaybackParams params) {
        this.handle = handle;
        this.streamId = streamId;
        // Stores the same PlaybackParams object, so later changes to it show in toString.
        this.params = params;
    }

    /**
     * Get debug information as string.
     *
     * @return debug info for this object.
     */
    @Override
    public final String toString() {
        // For stream 5 with handle "3,7," and default params, this gives "5,3,7,,1.0,1.0,1.0,0".
        return String.valueOf(streamId) + "," + handle.toString() + "," + params.toString();
    }
}
