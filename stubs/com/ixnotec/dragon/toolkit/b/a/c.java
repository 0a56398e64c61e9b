/*
 * Stand-in for the cloud speech SDK (com.ixnotec.dragon.toolkit), which cannot be had.
 * No cloud protocol is available to the stand-in: it takes the audio of a request and, at the
 * end of the audio, reports that the server could not be reached (a network error).
 */
package com.ixnotec.dragon.toolkit.b.a;

import com.ixnotec.dragon.toolkit.audio.AudioChunk;
import com.ixnotec.dragon.toolkit.audio.ChunkSink;
import com.ixnotec.dragon.toolkit.audio.ChunkSource;
import com.ixnotec.dragon.toolkit.b.f;

/** Recognizer of one session; one request at a time. */
public class c implements ChunkSink<AudioChunk> {
    private final f mSession;
    private ChunkSource<AudioChunk> mAudio;
    private e mListener;
    private int mSamples;

    public c(f session) {
        mSession = session;
    }

    /** Starts a request that reads its audio from the given source. */
    public void a(g request, ChunkSource<AudioChunk> audio, e listener) {
        cancel();
        mListener = listener;
        mSamples = 0;
        mAudio = audio;
        audio.connectSink(this);
    }

    @Override
    public void chunksAvailable(ChunkSource<AudioChunk> source) {
        AudioChunk chunk;
        while ((chunk = source.pollChunkForSink(this)) != null) {
            mSamples += chunk.getSamples().length;
        }
    }

    @Override
    public void sourceClosed(ChunkSource<AudioChunk> source) {
    }

    /** End of the audio: the request goes to the server. */
    public void eB() {
        e listener = mListener;
        disconnect();
        if (listener != null) {
            listener.a(new a_2(0, new a_2.Detail(1, "cloud server " + mSession.server.host + ":"
                    + mSession.server.port + " not reachable, " + mSamples + " samples not sent")));
        }
    }

    /** Drops the request; no outcome is reported. */
    public void cancel() {
        disconnect();
    }

    private void disconnect() {
        if (mAudio != null) {
            mAudio.disconnectSink(this);
            mAudio = null;
        }
        mListener = null;
    }
}
