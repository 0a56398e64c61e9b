package com.draratro.csx.sagent.astro.client.smart_connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * <p/>
 * Receives broadcasts from the accessory host application.<br/>
 * Forwards the received intent to the SAgentExtensionService.
 */

public class SAgentExtensionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String message = "onReceive: " + intent.getAction();

        // The same intent, with its action and extras, is sent to SAgentExtensionService, whose
        // onStartCommand dispatches it by action.
        intent.setClass(context, SAgentExtensionService.class);
        context.startService(intent);
    }

}
