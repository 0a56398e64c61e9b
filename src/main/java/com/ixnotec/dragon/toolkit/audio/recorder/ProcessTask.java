/*
 * Posted to the worker thread by scheduleProcess so the source's processNext runs there.
 */
package com.ixnotec.dragon.toolkit.audio.recorder;

final class ProcessTask implements Runnable {
    final AudioSourceBase source;

    /* package */ProcessTask(AudioSourceBase source) {
        this.source = source;
    }

    @Override
    public final void run() {
        source.processNext();
    }
}
