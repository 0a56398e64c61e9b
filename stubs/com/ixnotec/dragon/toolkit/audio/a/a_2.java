/*
 * Stand-in for the cloud speech SDK (com.ixnotec.dragon.toolkit), which cannot be had.
 */
package com.ixnotec.dragon.toolkit.audio.a;

import com.ixnotec.dragon.toolkit.audio.AudioChunk;
import com.ixnotec.dragon.toolkit.audio.d;

/** Level meter: reports the level of each chunk in dB above one sample step. */
public class a_2 extends Pipe<AudioChunk> {
    private final d mListener;

    public a_2(d listener) {
        mListener = listener;
    }

    @Override
    protected void onChunk(AudioChunk chunk) {
        deliver(chunk);
        double rms = rms(chunk);
        mListener.a(rms < 1 ? 0f : (float) (20 * Math.log10(rms)));
    }
}
