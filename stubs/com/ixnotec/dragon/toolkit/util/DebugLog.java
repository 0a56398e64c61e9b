/*
 * Stand-in for the cloud speech SDK (com.ixnotec.dragon.toolkit), which cannot be had.
 */
package com.ixnotec.dragon.toolkit.util;

import android.util.Log;

/** Logs SDK warnings and errors under the caller's class name. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void logWarning(Object source, String message) {
        Log.w(source.getClass().getSimpleName(), message);
    }

    public static void logError(Object source, String message) {
        Log.e(source.getClass().getSimpleName(), message);
    }
}
