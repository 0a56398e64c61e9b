package com.ixnotec.dragon.toolkit.audio.recorder;

import android.os.Handler;

import com.ixnotec.dragon.toolkit.audio.AudioChunk;
import com.ixnotec.dragon.toolkit.audio.AudioType;
import com.ixnotec.dragon.toolkit.util.Worker;
import com.google.common.base.Preconditions;

import java.util.LinkedList;
import java.util.List;

/**
 * A simple base class for audio sources that record audio.
 * Recorded chunks are kept until the connected sink polls them.
 * @param <AudioChunkType>
 */
public abstract class AudioSourceBase<AudioChunkType extends AudioChunk> extends ChunkSourceBase<AudioChunkType> {
    /**
     * @param audioType The audio type to use.
     */
    public AudioSourceBase(AudioType audioType) {
        Preconditions.checkNotNull(audioType, "audioType");
        // checkType runs before subclass constructors, so implementations must not depend on
        // subclass fields.
        Preconditions.checkArgument(checkType(audioType), "%s must be %s", "audioType", "a type supported by this player");

        this.audioType = audioType;
        chunks = new LinkedList<AudioChunkType>();
        // Always true here, so startRecording always creates the worker, and threadHandler is set
        // only there.
        ownsThread = true;
        workerThread = null;
        // Bound to the constructing thread, which needs a Looper; chunks and the start and stop
        // state are changed only through tasks posted here.
        mainHandler = new Handler();
        stopped = false;
    }

    /**
     * Called by subclasses while recording to dispatch new audio.
     * This method can be called from any thread. It will dispatch
     * the audio on the main handler's thread.
     * @param chunk The new audio chunk
     */
    protected final void dispatchChunk(AudioChunkType chunk) {
        StringBuilder sb = new StringBuilder();
        sb.append("[LATCHK] handleNewAudio() audio:"); //$NON-NLS-1$
        sb.append(chunk);
        // The only path that adds to chunks, so the list is changed only on the main handler's
        // thread.
        mainHandler.post(new AddChunkTask(this, chunk));
    }

    /**
     * Called when the recording process is done.
     */
    protected final void finishRecording() {
        notifyEnd(true);
    }

    /**
     * Start recording.
     * @param audioType The audio type to use.
     * @return whether recording was successfully started.
     */
    protected abstract boolean startInternal(AudioType audioType);

    /**
     * Processes the audio. This runs on the 
     * worker thread.
     */
    protected abstract void processNext();

    /**
     * @param audioType
     * @return Whether the audio type is supported by this recording source.
     */
    protected abstract boolean checkType(AudioType audioType);

    /**
     * Called to notify listener you have an end of data!
     * 
     * @param isDataOk True if it's a normal end,
     *                 False otherwise.
     */
    protected final void notifyEnd(boolean isDataOk) {
        // Posted after any chunks already dispatched; the handler runs posts in order, so those
        // chunks are added before the end is handled.
        mainHandler.post(new StopTask(this, isDataOk));
    }

    /**
     * Schedule a call to processNext.
     */
    public final void scheduleProcess() {
        // At most one ProcessTask per start, because only startRecording clears
        // processingScheduled.
        if (started && !processingScheduled) {
            processingScheduled = true;
            threadHandler.post(new ProcessTask(this));
        }
    }

    /**
     * @return The audio type that will be recorded from this source.
     */
    @Override
    public final AudioType getAudioType() {
        return audioType;
    }

    /* (non-Javadoc)
     * @see com.ixnotec.dragon.toolkit.audio.recorder.ChunkSourceBase#pollChunk()
     */
    @Override
    protected final AudioChunkType pollChunk() {
        // Returns null when empty; removing the head of a LinkedList takes constant time.
        return chunks.isEmpty() ? null : chunks.remove(0);
    }

    /* (non-Javadoc)
     * @see com.ixnotec.dragon.toolkit.audio.recorder.ChunkSourceBase#getChunkCount()
     */
    @Override
    public final int getChunkCount() {
        return chunks.size();
    }

    /* (non-Javadoc)
     * @see com.ixnotec.dragon.toolkit.audio.ChunkSource#isActive()
     */
    @Override
    public final boolean isActive() {
        return !stopped;
    }

    /**
     * The handler to use to access the main thread.
     */
    final Handler mainHandler;

    /**
     * The handler to use to access the worker thread.
     */
    private Handler threadHandler;

    /**
     * The worker thread if we own the thread.
     */
    Worker workerThread;

    /**
     * Whether the source creates its own worker thread.
     */
    private boolean ownsThread;

    /**
     * The audio type for this source.
     */
    final AudioType audioType;

    /**
     * This chunk list holds the pending chunks between the time they are
     * dispatched by the worker thread and the time they are delivered to
     * the sink on the main thread.
     */
    final List<AudioChunkType> chunks;

    /**
     * Whether recording has been started.
     */
    boolean started;

    /**
     * Whether recording has been stopped.
     */
    boolean stopped;

    /**
     * Whether a call to processNext() is scheduled.
     */
    private boolean processingScheduled;

    /**
     * The listener for recording state changes, if any.
     */
    /* package */ChunkListener<AudioChunkType> chunkListener;

    public final void startRecording() {
        // Cannot start again until StopTask has cleared started.
        Preconditions.checkState(!this.started, "Already started"); //$NON-NLS-1$

        if (this.ownsThread) {
            workerThread = new Worker("com.ixnotec.dragon.toolkit.audio.sources.RecorderSource"); //$NON-NLS-1$
            workerThread.thread.start();
            threadHandler = workerThread.handler;
        }
        // A listener from an earlier recording is dropped on each start.
        chunkListener = null;
        started = true;
        processingScheduled = false;
        stopped = false;
        // startInternal runs on the worker thread, so the AudioRecord and its read Handler belong
        // to that thread.
        threadHandler.post(new StartTask(this));
    }
}
