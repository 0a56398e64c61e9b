/*
 * Runs the uploader's scheduling work on its own background-priority handler thread instead of the
 * caller's thread. The constructor starts the thread and binds a Handler to its looper. schedule
 * posts the inherited upload run onto that handler, so uploads execute one run at a time in post
 * order. close marks the uploader closed at once, then posts a looper quit behind any runnables
 * already queued.
 */
package com.draratro.csx.sagent.speech_recognizer_ex.nuance.voiceuploader;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.draratro.csx.sagent.client.scheduler.DeferCallback;
import com.draratro.csx.sagent.common.util.common.CommonBase;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ThreadedVoiceUploader extends VoiceFileUploader {

    private final Logger mLogger = LoggerFactory.getLogger(ThreadedVoiceUploader.class);

    HandlerThread handlerThread = new HandlerThread("VoiceUploaderThread",
            Process.THREAD_PRIORITY_BACKGROUND);

    private Handler mHandler;

    public ThreadedVoiceUploader(CommonBase serverConfig) {
        super(serverConfig);
        // The thread must be started first, because HandlerThread.getLooper returns null for a
        // thread that was never started.
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper());
    }

    @Override
    public final void schedule(final DeferCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public final void run() {
                // The qualified super call runs the inherited upload logic on the handler thread;
                // an unqualified schedule here would only post itself again.
                ThreadedVoiceUploader.super.schedule(callback);
            }
        });
    }

    @Override
    public void close() {
        super.close();
        mHandler.post(new Runnable() {
            @Override
            public final void run() {
                handlerThread.getLooper().quit();
            }
        });
    }
}
