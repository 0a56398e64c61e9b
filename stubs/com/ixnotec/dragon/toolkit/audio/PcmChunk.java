/*
 * Stand-in for the cloud speech SDK (com.ixnotec.dragon.toolkit), which cannot be had.
 */
package com.ixnotec.dragon.toolkit.audio;

/** A chunk of 16-bit PCM samples. */
public final class PcmChunk extends AudioChunk {
    private final short[] mSamples;

    public PcmChunk(AudioType audioType, short[] samples, long timestamp) {
        super(audioType, timestamp);
        mSamples = samples;
    }

    @Override
    public short[] getSamples() {
        return mSamples;
    }
}
