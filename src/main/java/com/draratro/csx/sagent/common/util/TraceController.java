package com.draratro.csx.sagent.common.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Debug;
import android.os.Environment;

import com.draratro.csx.sagent.common.util.common.TextUtils2;

/**
 * trace control
 * 
 */
public final class TraceController {
    /**
     * Guarded by the class lock, since every method reading it is static synchronized.
     */
    private static boolean tracing;
    private static String traceFileName;

    /**
     * stop the method trace, and run a media scan on the trace file
     * 
     * @param context the context for the media scan
     */
    public static synchronized void stopTraceAndScan(final Context context) {
        // The flag is cleared here, so a second call makes no changes until tracing is marked
        // active again.
        if (tracing) {
            Debug.stopMethodTracing();
            tracing = false;

            // The scan path is the external storage root plus the file name. No scan happens
            // without a context or with a blank name.
            if (TextUtils2.isNotBlank(traceFileName) && context != null) {
                String path =
                        Environment.getExternalStorageDirectory().getAbsolutePath()
                                + "/" + traceFileName;
                // execute media scan
                MediaScannerConnection.scanFile(context, new String[]
                {
                    path
                }, new String[]
                {
                    "text/plain"
                }, null);
            }
        }
    }

    /**
     * does nothing, even while tracing
     */
    public static synchronized void flushTrace() {

        if (tracing) {
        }
    }
}
