/*
 * Handles the stop button: it sends the stop broadcast through the activity, then closes that
 * activity.
 */
package com.draratro.csx.sagent.astro.client.findphone;

import android.view.View;

final class StopClickListener implements View.OnClickListener {

    final FindPhoneAlertActivity activity;

    StopClickListener(FindPhoneAlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.sendStopBroadcast();

        activity.finish();
    }
}
