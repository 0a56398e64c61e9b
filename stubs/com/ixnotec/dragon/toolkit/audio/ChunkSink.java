/*
 * Stand-in for the cloud speech SDK (com.ixnotec.dragon.toolkit), which cannot be had.
 */
package com.ixnotec.dragon.toolkit.audio;

/** Receives chunks from a connected source. */
public interface ChunkSink<C extends AudioChunk> {
    /** The source has chunks to poll for this sink. */
    void chunksAvailable(ChunkSource<C> source);

    /** The source has stopped; no more chunks follow. */
    void sourceClosed(ChunkSource<C> source);
}
