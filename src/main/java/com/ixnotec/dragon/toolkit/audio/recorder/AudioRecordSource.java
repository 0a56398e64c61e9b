/*
 * Records 16-bit PCM through AudioRecord and turns each read into a timestamped chunk via
 * createChunk. StartTask runs startInternal on the worker thread, which picks a sample rate, sizes
 * the buffer, creates the recorder and primes MarkerListener. From then on MarkerListener and
 * PeriodicReadTask call readChunk and hand results to dispatchChunk for delivery on the main
 * thread. The stopped2 flag is shared by all these readers, and releaseRecorder sets it so any
 * later callback skips reading. processNext, posted by scheduleProcess, does one last read,
 * releases the recorder and posts the normal end.
 */
package com.ixnotec.dragon.toolkit.audio.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import com.ixnotec.dragon.toolkit.audio.AudioChunk;
import com.ixnotec.dragon.toolkit.audio.AudioEncoding;
import com.ixnotec.dragon.toolkit.audio.AudioType;
import com.ixnotec.dragon.toolkit.util.DebugLog;
import com.google.common.base.Preconditions;

/** 
 * <p>
 * The base class for Recorder sources. 
 * </p>
 * 
 * @param <AudioChunkType> The type of audio chunk this source provides. See the concrete types for details.
 */
public abstract class AudioRecordSource<AudioChunkType extends AudioChunk> extends AudioSourceBase<AudioChunkType> {
    /**
     * Used internally for creating the actual chunk. 
     * 
     * @param audioType
     *            the audio type to use.
     * @param pcmBuffer
     * @param timeStampMs
     * @return a new AudioChunkType created from the pcmBuffer.
     */
    protected abstract AudioChunkType createChunk(AudioType audioType, short[] pcmBuffer, long timeStampMs);

    // ------------------------------------------------------------------------
    // Configuration.

    protected int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    /**
     * channelCount feeds the byte and sample arithmetic while channelConfig goes to AudioRecord,
     * so the two must describe the same layout (mono and 1 by default).
     */
    protected int channelCount = 1;
    private int audioSource = MediaRecorder.AudioSource.VOICE_RECOGNITION;
    private final int bufferMs;
    private final int readIntervalMs;

    // ------------------------------------------------------------------------

    private AudioType audioType;
    /**
     * Total samples put into chunks since start; zero marks the first read, which sets startTime.
     */
    private int samplesRead;
    private long startTime;

    /**
     * Separate from the base class's stopped flag: releaseRecorder sets this one on the recording
     * thread, while StopTask sets stopped later on the main thread.
     */
    boolean stopped2;
    AudioRecord audioRecord;
    private int samplesPerRead;
    Handler readHandler;
    Runnable readTask;

    /**
     * Create an AudioRecordSource
     * 
     * @param audioType
     */
    protected AudioRecordSource(AudioType audioType) {
        super(audioType);

        // Both values are fixed here: 400 ms of audio buffered and one read every 20 ms.
        int bufferLengthInMs = 400;
        this.bufferMs = bufferLengthInMs;

        this.readIntervalMs = 20;

        Preconditions.checkArgument(bufferLengthInMs > 0, "%s must be %s", "bufferLengthInMs", "stricly greater than 0");
    }

    /* (non-Javadoc)
     * @see com.ixnotec.dragon.toolkit.audio.recorder.AudioSourceBase#startInternal(com.ixnotec.dragon.toolkit.audio.AudioType)
     */
    @Override
    protected final boolean startInternal(AudioType audioType) {
        boolean error = false; // has any error occurred?

        this.stopped2 = false;
        this.audioType = audioType;
        this.samplesRead = 0;

        int sampleRate;

        // Only 8000, 11025, 22050, 44100 and 48000 pass through unchanged; any other frequency,
        // such as 32000, records at 16000 Hz.
        if (audioType.frequency == 8000) { // 8KHZ
            sampleRate = 8000;

        } else if (audioType.frequency == 11025) {
            sampleRate = 11025;

        } else if (audioType.frequency == 22050) {
            sampleRate = 22050;

        } else if (audioType.frequency == 44100) {
            sampleRate = 44100;

        } else if (audioType.frequency == 48000) {
            sampleRate = 48000;

        } else { // 16KHZ
            sampleRate = 16000;
        }

        // At 16000 Hz mono this gives 32000 bytes per second, 12800 bytes for 400 ms, and 320
        // samples per 20 ms read.
        final int bytesPerSecond = sampleRate * 2 * this.channelCount;
        final int bufferBytes = (this.bufferMs * bytesPerSecond) / 1000;

        this.samplesPerRead = (this.readIntervalMs * sampleRate * this.channelCount) / 1000;

        int minReqBufferBytes = AudioRecord.getMinBufferSize(sampleRate, this.channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        int reqBufferBytes = bufferBytes;
        // getMinBufferSize can return an error code, in which case the computed size is kept;
        // otherwise the larger of the two sizes is requested.
        if (minReqBufferBytes != AudioRecord.ERROR_BAD_VALUE && minReqBufferBytes != AudioRecord.ERROR && minReqBufferBytes > bufferBytes) {
            reqBufferBytes = minReqBufferBytes;
        }
        this.audioRecord = new AudioRecord(audioSource, sampleRate, this.channelConfig, AudioFormat.ENCODING_PCM_16BIT, reqBufferBytes);
        // On a failed init the recorder is released and false is returned, so StartTask posts an
        // end with isDataOk false.
        if (this.audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            DebugLog.logError(this, "startRecordingInternal() instantiate AudioRecord failed!!!");
            releaseRecorder();
            error = true;

        } else {
            // start() it
            final int markPos = this.samplesPerRead / 2;
            final int intervalMs = this.readIntervalMs / 2;

            // Handler() binds to the current thread's looper, which is the worker when StartTask
            // runs this, so periodic reads run on that thread.
            this.readHandler = new Handler();
            this.readTask = new PeriodicReadTask(this, markPos, intervalMs);

            MarkerListener markListener = new MarkerListener(this, markPos, intervalMs);
            this.audioRecord.setRecordPositionUpdateListener(markListener);

            this.audioRecord.startRecording();

            // setup the 1st timer and notification marker
            markListener.onMarkerReached(audioRecord);
        }

        return !error;
    }

    /**
     * We read in a worker thread so stop needs to be done there.
     */
    @Override
    protected final void processNext() {
        if (!this.stopped2) {
            // The pending periodic read is cancelled first so that no read runs after the recorder
            // is released.
            this.readHandler.removeCallbacks(this.readTask);
            AudioChunkType audio = readChunk();
            if (audio != null) {
                dispatchChunk(audio);
            }
            // The recorder is released before finishRecording posts the normal-end StopTask to the
            // main thread.
            releaseRecorder();
            finishRecording();
        }
    }

    /**
     * Release the audio record.
     */
    private void releaseRecorder() {
        // The flag is set first, so marker or timer callbacks that run afterwards skip reading.
        this.stopped2 = true;

        if (this.audioRecord != null) {
            // stop() is called only on an initialized instance, but release() runs in either case.
            if (this.audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                this.audioRecord.stop();
            }
            this.audioRecord.release();
        }
    }

    /**
     * Read an audio chunk (or part of one) from the hardware.
     * @return the chunk read, or null if nothing was read
     */
    final AudioChunkType readChunk() {
        AudioChunkType audio = null;
        // read
        if (!this.stopped2) {
            // AudioRecord.read on a short array returns a count of shorts, so bytesRead and
            // bytesReadTotal hold samples. The loop keeps filling the buffer until samplesPerRead
            // samples are in and stops early on a negative error code.
            int samplesAvailable = samplesPerRead;
            int bytesReadTotal = 0;
            short[] buffer = new short[samplesPerRead];

            do {
                int bytesRead = this.audioRecord.read(buffer, bytesReadTotal, samplesAvailable);

                // Check for bad read
                if (bytesRead < 0) {
                    break;

                } else {
                    bytesReadTotal += bytesRead;
                    samplesAvailable -= bytesRead;
                }

            } while (samplesAvailable > 0);

            if (bytesReadTotal > 0) {
                // If didn't read fully, trim array to samples read
                if (bytesReadTotal < samplesPerRead) {
                    DebugLog.logWarning(this, "readBuffer() _recorder.read() didn't read expected len!!! " + bytesReadTotal);
                    int len = bytesReadTotal;
                    if (len > buffer.length) {
                        len = buffer.length;
                    }

                    short[] trimmed = new short[len];
                    System.arraycopy(buffer, 0, trimmed, 0, len);
                    buffer = trimmed;
                }

                // create chunk
                if (this.samplesRead == 0) {
                    this.startTime = SystemClock.uptimeMillis() - this.audioType.getDuration(bytesReadTotal);
                }
                long timestamp = this.startTime + this.audioType.getDuration(this.samplesRead);
                // read bytes, update stats
                audio = createChunk(this.audioType, buffer, timestamp);
                this.samplesRead += bytesReadTotal;

            } else {
                // When nothing was read, the recorder is released, an end is posted with isDataOk
                // false, and null is returned.
                DebugLog.logError(this, "readBuffer() _recorder.read() didn't read any audio!!!");
                releaseRecorder();
                notifyEnd(false);
            }
        }
        return audio;
    }

    /* (non-Javadoc)
     * @see com.ixnotec.dragon.toolkit.audio.recorder.AudioSourceBase#checkType(com.ixnotec.dragon.toolkit.audio.AudioType)
     */
    @Override
    protected final boolean checkType(AudioType audioType) {
        // Only PCM_16 is accepted, matching ENCODING_PCM_16BIT; the base constructor rejects any
        // other type with checkArgument.
        return audioType.encoding == AudioEncoding.PCM_16;
    }
}
