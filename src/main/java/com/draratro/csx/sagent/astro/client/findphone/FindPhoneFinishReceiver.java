/*
 * Receives the find-phone finish broadcast for one FindPhoneAlertActivity. When the action
 * matches, it closes that activity and then reports through SmartConnectUtil.sendContent with
 * fixed arguments. Intents with any other action are ignored.
 */
package com.draratro.csx.sagent.astro.client.findphone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draratro.csx.sagent.astro.client.smart_connect.util.SmartConnectUtil;

final class FindPhoneFinishReceiver extends BroadcastReceiver {

    final FindPhoneAlertActivity activity;

    /**
     * Constructor.
     * 
     * @param findPhoneAlertActivity alert activity
     */
    FindPhoneFinishReceiver(FindPhoneAlertActivity findPhoneAlertActivity) {
        super();
        activity = findPhoneAlertActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.sonyericsson.extras.liveware.extension.findphone.finish".equals(action)) {
            activity.finish();
            SmartConnectUtil.sendContent(context, Integer.toString(32770), 5);
        }
    }

}
