package com.draratro.csx.sagent.astro.client.ui.sound;

/**
 * Handler to identify sound resource.
 * This class is immutable.
 */
public final class SoundHandle {
    /**
     * Id defined in SoundPool.
     */
    /*pkg*/final int soundId;

    /**
     * Resource id of sound-source for this.
     */
    private final int resId;

    /**
     * Sound name to be used in debug.
     */
    private final String name;

    /**
     * Default constructor of this class.
     *
     * @param id   id defined in SoundPool
     * @param res  resource id of sound-source
     * @param name name for debug
     *
     * @see SoundPoolManager#loadSound(int)
     */
    public SoundHandle(int id, int res, String name) {
        this.soundId = id;
        this.resId = res;
        this.name = name;
    }

    /**
     * Get debug information as string.
     *
     * @return debug info
     */
    @Override
    public final String toString() {
        // For soundId 3, resId 7 and an empty name, this gives "3,7,".
        return String.valueOf(soundId) + "," + String.valueOf(resId) + "," + name;
    }
}
