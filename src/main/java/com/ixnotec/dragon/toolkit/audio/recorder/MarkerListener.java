/*
 * Fires when the recorder reaches its notification marker, and startInternal also calls it once
 * directly to prime the cycle. Each call cancels the pending periodic read, re-arms the marker,
 * reads and dispatches a chunk, then reposts the periodic read. So whichever path fires, the next
 * timer starts fresh. All of this is skipped once stopped2 is set.
 */
package com.ixnotec.dragon.toolkit.audio.recorder;

import android.media.AudioRecord;

import com.ixnotec.dragon.toolkit.audio.AudioChunk;

final class MarkerListener implements AudioRecord.OnRecordPositionUpdateListener {
    /**
     * Each startInternal builds a new listener, so NotifyTask is posted at most once per
     * recording.
     */
    private boolean notified;
    final AudioRecordSource source;
    final int markerPosition, readIntervalMs;

    /* package */MarkerListener(AudioRecordSource source, int markerPosition, int readIntervalMs) {
        this.source = source;
        this.markerPosition = markerPosition;
        this.readIntervalMs = readIntervalMs;
        this.notified = false;
    }
    /* (non-Javadoc)
     * @see android.media.AudioRecord.OnRecordPositionUpdateListener#onMarkerReached(android.media.AudioRecord)
     */
    @Override
    public final void onMarkerReached(AudioRecord recorder) {
        if (!this.source.stopped2) {
            // reset the next timer
            this.source.readHandler.removeCallbacks(this.source.readTask);

            // reset the marker
            recorder.setNotificationMarkerPosition(this.markerPosition);

            // read
            AudioChunk audio = this.source.readChunk();
            if (audio != null) {
                // Only the first non-null chunk triggers NotifyTask, and it is posted before that
                // chunk's AddChunkTask on the same main handler.
                if (!this.notified) {
                    this.notified = true;
                    this.source.mainHandler.post(new NotifyTask(source));
                }
                source.dispatchChunk(audio);
            }

            // schedule the next periodic read
            this.source.readHandler.postDelayed(this.source.readTask, this.readIntervalMs);
        }
    }

    /* (non-Javadoc)
     * @see android.media.AudioRecord.OnRecordPositionUpdateListener#onPeriodicNotification(android.media.AudioRecord)
     */
    @Override
    public final void onPeriodicNotification(AudioRecord recorder) {
    }
}
