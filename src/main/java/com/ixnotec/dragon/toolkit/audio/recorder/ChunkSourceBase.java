package com.ixnotec.dragon.toolkit.audio.recorder;

import com.ixnotec.dragon.toolkit.audio.AudioChunk;
import com.ixnotec.dragon.toolkit.audio.ChunkSink;
import com.ixnotec.dragon.toolkit.audio.ChunkSource;
import com.ixnotec.dragon.toolkit.util.DebugLog;

/**
 * Base class for {@link AudioChunk} sources that serve a single connected sink.
 */
public abstract class ChunkSourceBase<ChunkType extends AudioChunk> extends ChunkSource<ChunkType> {
    /**
     * Only one sink is served at a time.
     */
    ChunkSink<ChunkType> sink;

    // Implementation of ChunkSource<ChunkType>

    @Override
    public final int getAvailableCount(ChunkSink<ChunkType> sink) {
        // Any other sink sees 0 here and null from pollChunkForSink, so only the connected sink
        // drains chunks.
        return sink == this.sink ? getChunkCount() : 0;
    }

    @Override
    public final ChunkType pollChunkForSink(ChunkSink<ChunkType> sink) {
        return sink == this.sink ? pollChunk() : null;
    }

    @Override
    protected final void setSink(ChunkSink<ChunkType> sink) {
        // Replaces any previous sink without telling it.
        this.sink = sink;
    }

    @Override
    protected final void clearSink(ChunkSink<ChunkType> sink) {
        // Only the current sink can disconnect itself; a request from any other sink is logged and
        // ignored.
        if (sink == this.sink) {
            this.sink = null;
        } else {
            DebugLog.logWarning(this, "Wrong sink disconnected");
        }
    }

    /**
     * Return next chunk. Must be implemented by subclasses.
     * 
     * @return the next chunk or null if none left
     */
    protected abstract ChunkType pollChunk();

    /**
     * Tells the connected sink, if any, that this source has stopped.
     */
    protected final void notifySinkReady() {
        if (sink != null) {
            sink.sourceClosed(this);
        }
    }
}
