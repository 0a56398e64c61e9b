/*
 * Main-thread task posted by notifyEnd that ends a recording. It clears started, marks the source
 * stopped, tells any sink the source closed, stops an owned worker thread and drops the chunk
 * listener. notifyListener carries whether the end was normal.
 */
package com.ixnotec.dragon.toolkit.audio.recorder;

final class StopTask implements Runnable {
    final AudioSourceBase source;
    final boolean notifyListener;

    /* package */StopTask(AudioSourceBase source, boolean notifyListener) {
        this.source = source;
        this.notifyListener = notifyListener;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        if (source.started) {
            source.started = false;
        }

        // Because of the stopped check, a repeated StopTask skips both the sink notification and
        // the worker shutdown.
        if (!source.stopped) {
            source.stopped = true;
            source.notifySinkReady();
            if (source.workerThread != null) {
                source.workerThread.stop();
                source.workerThread = null;
            }
        }

        if (source.chunkListener != null) {
            if (notifyListener) {
                ChunkListener listener = source.chunkListener;
                AudioSourceBase finishedSource = source;
            } else {
                ChunkListener listener = source.chunkListener;
                AudioSourceBase cancelledSource = source;
            }
            source.chunkListener = null;
        }
    }
}
