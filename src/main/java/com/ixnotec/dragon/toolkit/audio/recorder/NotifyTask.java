/*
 * Main-thread task that MarkerListener posts when the first recorded chunk arrives; it looks up
 * the source's chunk listener, if one is set.
 */
package com.ixnotec.dragon.toolkit.audio.recorder;

final class NotifyTask implements Runnable {
    final AudioSourceBase source;

    /* package */NotifyTask(AudioSourceBase source) {
        this.source = source;
    }

    @Override
    public final void run() {
        if (source.chunkListener != null) {
            ChunkListener listener = source.chunkListener;
            AudioSourceBase startedSource = source;
        }
    }
}
