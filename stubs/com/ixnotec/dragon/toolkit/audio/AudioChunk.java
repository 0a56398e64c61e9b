/*
 * Stand-in for the cloud speech SDK (com.ixnotec.dragon.toolkit), which cannot be had.
 */
package com.ixnotec.dragon.toolkit.audio;

/** A piece of audio with the time its first sample was taken. */
public abstract class AudioChunk {
    public final AudioType audioType;
    public final long timestamp;

    protected AudioChunk(AudioType audioType, long timestamp) {
        this.audioType = audioType;
        this.timestamp = timestamp;
    }

    /** @return the samples of this chunk as 16-bit PCM */
    public abstract short[] getSamples();

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + getSamples().length + " samples @" + timestamp + "]";
    }
}
