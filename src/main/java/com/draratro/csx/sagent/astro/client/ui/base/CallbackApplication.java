/*
 * Keeps an application-wide map from request codes to pending ResultCallback objects.
 * CallbackActivity uses it to find a free code and to run the callback when the result arrives.
 */
package com.draratro.csx.sagent.astro.client.ui.base;

import android.app.Application;
import android.util.SparseArray;

public abstract class CallbackApplication extends Application {

    private final SparseArray<ResultCallback> callbacks = new SparseArray<ResultCallback>();

    /**
     * Returns the stored callback and removes it, or returns null if the code has none.
     */
    public final ResultCallback takeCallback(int requestCode) {
        ResultCallback callback = null;
        if (callbacks.indexOfKey(requestCode) >= 0) {
            callback = callbacks.get(requestCode);
            callbacks.remove(requestCode);
        }
        return callback;
    }

    /**
     * Replaces any callback already stored under the same code.
     */
    public final void putCallback(int requestCode, ResultCallback callback) {
        callbacks.put(requestCode, callback);
    }

    public final int getCallbackCount() {
        return callbacks.size();
    }
}
