/*
 * Broadcast receiver for Bluetooth headset state changes; when the new state is connected, it
 * retargets the same intent at SAgentClientLocalService with setClass and starts the service.
 * Other states, such as disconnecting or disconnected, are ignored.
 */
package com.draratro.csx.sagent.astro.client.ui;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class SAgentClientReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final Bundle bundle = intent.getExtras();
        final BluetoothDevice device = (BluetoothDevice) bundle.getParcelable(BluetoothDevice.EXTRA_DEVICE);
        final String logMsg = "EXTRA_STATE=" + bundle.getInt(BluetoothHeadset.EXTRA_STATE) +
            " EXTRA_PREVIOUS_STATE=" + bundle.getInt(BluetoothHeadset.EXTRA_PREVIOUS_STATE) + "EXTRA_DEVICE=" +
            device.getName();

        if (bundle.getInt(BluetoothHeadset.EXTRA_STATE) == BluetoothHeadset.STATE_CONNECTED) {
            // Reusing the received intent keeps its action and extras for the service's
            // onStartCommand.
            intent.setClass(context, SAgentClientLocalService.class);
            context.startService(intent);
        }
    }

}
