/*
 * Stand-in for the cloud speech SDK (com.ixnotec.dragon.toolkit), which cannot be had.
 */
package com.ixnotec.dragon.toolkit.audio.a;

import com.ixnotec.dragon.toolkit.audio.AudioChunk;
import com.ixnotec.dragon.toolkit.audio.k;

/**
 * Speech detector: passes the audio on and reports the start of speech when a chunk is louder
 * than a threshold, and its end after a stretch of quieter audio.
 */
public class i extends Pipe<AudioChunk> {
    /** RMS above which a chunk counts as speech (about -30 dBFS). */
    private static final double SPEECH_RMS = 1000;
    /** Quiet audio after speech that ends it, in ms. */
    private static final long END_SILENCE_MS = 800;

    private final k mListener;
    private boolean mSpeaking;
    private boolean mEnded;
    private long mSilenceMs;

    public i(k listener) {
        mListener = listener;
    }

    @Override
    protected void onChunk(AudioChunk chunk) {
        deliver(chunk);
        if (mEnded) {
            return;
        }
        boolean loud = rms(chunk) > SPEECH_RMS;
        if (!mSpeaking) {
            if (loud) {
                mSpeaking = true;
                mListener.dZ();
            }
        } else if (loud) {
            mSilenceMs = 0;
        } else {
            mSilenceMs += chunk.audioType.getDuration(chunk.getSamples().length);
            if (mSilenceMs >= END_SILENCE_MS) {
                mEnded = true;
                mListener.onEndOfSpeech();
            }
        }
    }
}
