/*
 * Stand-in for the cloud speech SDK (com.ixnotec.dragon.toolkit), which cannot be had.
 */
package com.ixnotec.dragon.toolkit.audio.a;

import com.ixnotec.dragon.toolkit.audio.AudioChunk;

/**
 * No-speech timeout: reports once when this much audio has passed while it is connected. The
 * caller disconnects it when speech begins.
 */
public class n<C extends AudioChunk> extends Pipe<C> {
    /** Audio without speech that times out, in ms. */
    private static final long TIMEOUT_MS = 5000;

    private final o mListener;
    private long mElapsedMs;
    private boolean mFired;

    public n(o listener) {
        mListener = listener;
    }

    @Override
    protected void onChunk(C chunk) {
        deliver(chunk);
        mElapsedMs += chunk.audioType.getDuration(chunk.getSamples().length);
        if (!mFired && mElapsedMs >= TIMEOUT_MS) {
            mFired = true;
            mListener.ef();
        }
    }
}
