/*
 * Names a sound by its resource id. delayMillis is always 0, so neither SoundPlayer nor
 * SoundManager adds a wait for it.
 */
package com.draratro.csx.sagent.client.service.lib.sound;

public class SoundResource {
    final String mName;
    final int soundResId;
    final long delayMillis;
    public SoundResource(String name, int soundResId) {
        this.mName = name;
        this.soundResId = soundResId;
        this.delayMillis = 0;
    }
}
