/*
 * Runs startInternal on the worker thread after startRecording posts it, and posts an end with
 * isDataOk false if the start fails.
 */
package com.ixnotec.dragon.toolkit.audio.recorder;

final class StartTask implements Runnable {
    final AudioSourceBase source;

    /* package */StartTask(AudioSourceBase source) {
        this.source = source;
    }

    @Override
    public final void run() {
        boolean success = source.startInternal(source.audioType);
        if (!success) {
            source.notifyEnd(success);
        }
    }
}
