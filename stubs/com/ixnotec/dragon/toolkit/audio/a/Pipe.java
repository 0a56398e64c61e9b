/*
 * Stand-in for the cloud speech SDK (com.ixnotec.dragon.toolkit), which cannot be had.
 */
package com.ixnotec.dragon.toolkit.audio.a;

import com.ixnotec.dragon.toolkit.audio.AudioChunk;
import com.ixnotec.dragon.toolkit.audio.AudioType;
import com.ixnotec.dragon.toolkit.audio.ChunkSink;
import com.ixnotec.dragon.toolkit.audio.ChunkSource;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Base of the audio pipes: a sink of one source and a source for any number of sinks, each with
 * its own queue. Subclasses look at each chunk in onChunk.
 */
public abstract class Pipe<C extends AudioChunk> extends ChunkSource<C> implements ChunkSink<C> {
    private ChunkSource<C> mSource;
    private final Map<ChunkSink<C>, LinkedList<C>> mQueues = new LinkedHashMap<ChunkSink<C>, LinkedList<C>>();
    private boolean mClosed;

    /** Connects this pipe to a source, dropping any earlier one. */
    public void a(ChunkSource<C> source) {
        dS();
        mSource = source;
        mClosed = false;
        source.connectSink(this);
        chunksAvailable(source);
    }

    /** Disconnects this pipe from its source. */
    public void dS() {
        if (mSource != null) {
            mSource.disconnectSink(this);
            mSource = null;
        }
    }

    /** Called for each chunk taken from the source; passes it on. */
    protected void onChunk(C chunk) {
        deliver(chunk);
    }

    protected final void deliver(C chunk) {
        for (LinkedList<C> queue : mQueues.values()) {
            queue.add(chunk);
        }
        for (ChunkSink<C> sink : mQueues.keySet().toArray(new ChunkSink[0])) {
            sink.chunksAvailable(this);
        }
    }

    @Override
    public void chunksAvailable(ChunkSource<C> source) {
        C chunk;
        while (source == mSource && (chunk = source.pollChunkForSink(this)) != null) {
            onChunk(chunk);
        }
    }

    @Override
    public void sourceClosed(ChunkSource<C> source) {
        mClosed = true;
        for (ChunkSink<C> sink : mQueues.keySet().toArray(new ChunkSink[0])) {
            sink.sourceClosed(this);
        }
    }

    @Override
    public int getAvailableCount(ChunkSink<C> sink) {
        LinkedList<C> queue = mQueues.get(sink);
        return queue == null ? 0 : queue.size();
    }

    @Override
    public C pollChunkForSink(ChunkSink<C> sink) {
        LinkedList<C> queue = mQueues.get(sink);
        return queue == null ? null : queue.poll();
    }

    @Override
    protected void setSink(ChunkSink<C> sink) {
        mQueues.put(sink, new LinkedList<C>());
    }

    @Override
    protected void clearSink(ChunkSink<C> sink) {
        mQueues.remove(sink);
    }

    @Override
    public AudioType getAudioType() {
        return mSource == null ? null : mSource.getAudioType();
    }

    @Override
    public int getChunkCount() {
        int count = 0;
        for (LinkedList<C> queue : mQueues.values()) {
            count = Math.max(count, queue.size());
        }
        return count;
    }

    @Override
    public boolean isActive() {
        return mSource != null && !mClosed;
    }

    /** @return the root mean square of the chunk's samples, 0..32768 */
    static double rms(AudioChunk chunk) {
        short[] samples = chunk.getSamples();
        double sum = 0;
        for (short sample : samples) {
            sum += (double) sample * sample;
        }
        return samples.length == 0 ? 0 : Math.sqrt(sum / samples.length);
    }
}
