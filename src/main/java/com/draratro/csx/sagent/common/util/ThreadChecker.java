package com.draratro.csx.sagent.common.util;

import android.os.Looper;

/**
 * Checks which thread code runs on.
 */
public final class ThreadChecker {

    private ThreadChecker() {
    }

    /**
     * @throws IllegalStateException when not called on the main (UI) thread
     */
    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("must be called on the main thread");
        }
    }
}
