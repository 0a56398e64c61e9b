/*
 * Runs on the main handler's thread after dispatchChunk posts it, appending the chunk to the
 * source's pending list and then telling any connected sink.
 */
package com.ixnotec.dragon.toolkit.audio.recorder;

import com.ixnotec.dragon.toolkit.audio.AudioChunk;

final class AddChunkTask implements Runnable {
    final AudioSourceBase source;
    final AudioChunk chunk;

    /* package */AddChunkTask(AudioSourceBase source, AudioChunk chunk) {
        this.source = source;
        this.chunk = chunk;
    }

    @Override
    public final void run() {
        source.chunks.add(chunk);
        if (source.sink != null) {
            source.sink.chunksAvailable(source);
        }
    }
}
