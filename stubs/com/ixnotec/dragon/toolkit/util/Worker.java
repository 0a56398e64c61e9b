/*
 * Stand-in for the cloud speech SDK (com.ixnotec.dragon.toolkit), which cannot be had.
 */
package com.ixnotec.dragon.toolkit.util;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A looper thread; handler is set once thread.start() returns.
 */
public final class Worker {
    public final Thread thread;
    public Handler handler;

    public Worker(String name) {
        thread = new HandlerThread(name) {
            @Override
            public void start() {
                super.start();
                // getLooper() waits until the thread has prepared its looper.
                handler = new Handler(getLooper());
            }
        };
    }

    public void stop() {
        ((HandlerThread) thread).quit();
    }
}
