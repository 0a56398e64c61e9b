/*
 * Timer-driven read that backs up the marker callback on readHandler's thread. Each run re-arms
 * the marker, reads and dispatches a chunk, then reposts itself after readIntervalMs.
 * MarkerListener cancels and reposts it, so the reads interleave. It stops rescheduling once
 * stopped2 is set.
 */
package com.ixnotec.dragon.toolkit.audio.recorder;

import com.ixnotec.dragon.toolkit.audio.AudioChunk;

/**
 * Reads audio regularly at an interval until the source is stopped.
 *
 */
final class PeriodicReadTask implements Runnable {
    final AudioRecordSource source;
    final int markerPosition, readIntervalMs;

    /* package */PeriodicReadTask(AudioRecordSource source, int markerPosition, int readIntervalMs) {
        this.source = source;
        this.markerPosition = markerPosition;
        this.readIntervalMs = readIntervalMs;
    }

    @Override
    public final void run() {
        if (!this.source.stopped2) {
            this.source.audioRecord.setNotificationMarkerPosition(this.markerPosition);
            AudioChunk audio = this.source.readChunk();
            if (audio != null) {
                source.dispatchChunk(audio);
            }
            this.source.readHandler.postDelayed(this, this.readIntervalMs);
        }
    }
}
