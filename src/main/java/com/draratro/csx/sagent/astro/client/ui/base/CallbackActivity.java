package com.draratro.csx.sagent.astro.client.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.draratro.csx.sagent.astro.client.enummap.VersionChecks;

/**
 * Activity base that hands results of startActivityWithCallback to a ResultCallback stored in the
 * CallbackApplication.
 */
public abstract class CallbackActivity extends Activity {
    /**
     * Starts an activity in the same way as {@link Activity#startActivityForResult(Intent, int)}
     * but uses {@link ResultCallback} instead of
     * {@link Activity#onActivityResult(int, int, Intent)} to treat the result.
     *
     * @param intent   the intent to start for result.
     * @param callback the callback for the result.
     *
     * @see Activity#startActivityForResult(Intent, int)
     */
    public void startActivityWithCallback(final Intent intent, final ResultCallback callback) {
        // The application must be a CallbackApplication, otherwise this cast throws
        // ClassCastException.
        CallbackApplication app = CallbackApplication.class.cast(getApplication());

        // The request code is the lowest code that has no callback pending.
        Integer requestCode = 0;
        ResultCallback pending;
        while ((pending = app.takeCallback(requestCode)) != null) {
            app.putCallback(requestCode, pending);
            requestCode++;
        }
        app.putCallback(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        CallbackApplication app = CallbackApplication.class.cast(getApplication());

        // Taking the callback removes it, so it runs at most once. Codes without a stored callback
        // get default handling.
        ResultCallback callback = app.takeCallback(requestCode);
        if (callback != null) {
            callback.onResult();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle b) {
        // The flag exists only from Lollipop on, and it is set before super.onCreate.
        if (VersionChecks.isLollipopOrLater()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        super.onCreate(b);
    }
}
