package com.draratro.csx.sagent.common.util;

import android.os.Handler;

/**
 * handler that runs directly when already on its own thread
 * 
 */
public final class MainThreadHandler extends Handler {

    /**
     * execute in current thread if the current thread is the handler's thread,
     * post to the handler's thread otherwise
     * 
     * @param runnable runnable to post
     * @return runnable is succeeded posted or executed
     */
    public final boolean postOrRun(final Runnable runnable) {
        // Thread ids are compared rather than loopers, so a call from the handler's own thread
        // runs synchronously before this method returns.
        long mainId = getLooper().getThread().getId();
        long currentId = Thread.currentThread().getId();
        boolean ret = true;
        if (mainId != currentId) {
            // posted in other threads
            ret = super.post(runnable);
        } else {
            // executed directly
            runnable.run();
        }
        return ret;
    }
}
