/*
 * Stand-in for the cloud speech SDK (com.ixnotec.dragon.toolkit), which cannot be had.
 */
package com.ixnotec.dragon.toolkit.audio;

/** A source of audio chunks that its connected sinks poll. */
public abstract class ChunkSource<C extends AudioChunk> {
    public abstract int getAvailableCount(ChunkSink<C> sink);

    public abstract C pollChunkForSink(ChunkSink<C> sink);

    protected abstract void setSink(ChunkSink<C> sink);

    protected abstract void clearSink(ChunkSink<C> sink);

    public abstract AudioType getAudioType();

    public abstract int getChunkCount();

    public abstract boolean isActive();

    /** Connects a sink to this source. */
    public final void connectSink(ChunkSink<C> sink) {
        setSink(sink);
    }

    /** Disconnects a sink from this source. */
    public final void disconnectSink(ChunkSink<C> sink) {
        clearSink(sink);
    }
}
