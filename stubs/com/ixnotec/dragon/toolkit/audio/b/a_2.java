/*
 * Stand-in for the cloud speech SDK (com.ixnotec.dragon.toolkit), which cannot be had.
 */
package com.ixnotec.dragon.toolkit.audio.b;

import com.ixnotec.dragon.toolkit.audio.AudioChunk;
import com.ixnotec.dragon.toolkit.audio.AudioType;
import com.ixnotec.dragon.toolkit.audio.a.Pipe;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * File recorder: writes the audio of its source to a file as little-endian 16-bit samples. Audio
 * that comes before the start is kept and written first.
 */
public class a_2 extends Pipe<AudioChunk> {
    private final String mPath;
    private final List<AudioChunk> mPending = new ArrayList<AudioChunk>();
    private OutputStream mOut;
    private l mListener;
    private boolean mFinished;

    public a_2(AudioType type, String path, byte flags) {
        mPath = path;
    }

    /** Starts writing the file. */
    public void a(l listener) {
        mListener = listener;
        try {
            mOut = new FileOutputStream(mPath);
        } catch (IOException e) {
            mFinished = true;
            return;
        }
        listener.ek();
        for (AudioChunk chunk : mPending) {
            write(chunk);
        }
        mPending.clear();
    }

    @Override
    protected void onChunk(AudioChunk chunk) {
        deliver(chunk);
        if (mOut != null) {
            write(chunk);
        } else if (!mFinished) {
            mPending.add(chunk);
        }
    }

    private void write(AudioChunk chunk) {
        short[] samples = chunk.getSamples();
        byte[] bytes = new byte[samples.length * 2];
        for (int n = 0; n < samples.length; n++) {
            bytes[2 * n] = (byte) samples[n];
            bytes[2 * n + 1] = (byte) (samples[n] >> 8);
        }
        try {
            mOut.write(bytes);
        } catch (IOException e) {
            ei();
        }
    }

    /** Stops recording and closes the file. */
    public void ei() {
        mFinished = true;
        mPending.clear();
        if (mOut != null) {
            try {
                mOut.close();
            } catch (IOException e) {
                // the file keeps what was written
            }
            mOut = null;
            if (mListener != null) {
                mListener.el();
            }
        }
    }
}
