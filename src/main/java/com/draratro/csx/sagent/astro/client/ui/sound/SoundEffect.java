/*
 * Sound effect choices. SoundPlayer uses each id as an array index and finds effects by name
 * through fromName.
 */
package com.draratro.csx.sagent.astro.client.ui.sound;

/**
 * Names of sound effects.
 */
public enum SoundEffect {
    /**
     * The ids 0 to 3 follow declaration order, so they fit arrays sized values().length.
     */
    SOUND_1(0, "sound_1"),
    SOUND_2(1, "sound_2"),
    SOUND_ERROR(2, "error"),
    SOUND_ANSWER(3, "answer");

    int mId;
    private String mName;

    private SoundEffect(final int id, final String name) {
        mId = id;
        mName = name;
    }

    /**
     * Searches all values for an exact name match. Returns null for an unknown or null name, and
     * playSound then plays nothing.
     */
    public static SoundEffect fromName(String name) {
        for (SoundEffect e : values()) {
            if (e.mName.equals(name)) {
                return e;
            }
        }
        return null;
    }

}
