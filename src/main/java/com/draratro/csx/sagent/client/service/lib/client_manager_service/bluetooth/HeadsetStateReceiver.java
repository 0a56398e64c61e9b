/*
 * Mirrors headset broadcast intents into the HeadsetManager's state while holding its monitor. A
 * connection-state change sets the connection state and the current device. The device is cleared
 * unless the state is connected, and a connect also restarts voice on the controller. An
 * audio-state change updates only the SCO state. Both cases then call HeadsetManager.notifyStatus;
 * any other action is ignored and notifies nothing.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draratro.csx.sagent.client.bluetooth.HeadsetConnectionState;
import com.draratro.csx.sagent.client.bluetooth.ScoConnectionState;

final class HeadsetStateReceiver extends BroadcastReceiver {
    HeadsetStateReceiver(HeadsetManager headsetManager) {
        this.manager = headsetManager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Uses the same monitor as HeadsetServiceListener, so broadcast and proxy updates to the
        // manager never interleave.
        synchronized (this.manager) {
            String action = intent.getAction();
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                // If the state extra is absent, the default 0,
                // BluetoothProfile.STATE_DISCONNECTED, is used.
                this.manager.connectionState = HeadsetConnectionState.fromValue(intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0));
                if (HeadsetConnectionState.CONNECTED == this.manager.connectionState) {
                    this.manager.device = bluetoothDevice;
                    if (this.manager.controller != null) {
                        try {
                            // A ControllerException is swallowed, so a failed restart still lets
                            // the status notification below go out.
                            this.manager.controller.restartVoice();
                        } catch (ControllerException e) {
                        }
                    }
                } else {
                    // Any state other than CONNECTED clears the device, including connecting or
                    // disconnecting.
                    this.manager.device = null;
                }
                new StringBuilder("BroadcastReceiver#onReceive(ACTION_CONNECTION_STATE_CHANGED) Thread:").append(Thread.currentThread().getId()).append(" bluetoohDevice:").append(bluetoothDevice != null ? bluetoothDevice.getName() : "null").append(" mConnectionState:").append(this.manager.connectionState).append(" mAudioState:").append(this.manager.state.state).append(" connectedBdAddress:").append(this.manager.getCurrentDevice()).toString();
                HeadsetManager.notifyStatus(this.manager);
            } else if (BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED.equals(action)) {
                BluetoothDevice audioDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                // The default 10 is BluetoothHeadset.STATE_AUDIO_DISCONNECTED. The SCO state is
                // set whichever device the intent names.
                this.manager.state.setState(ScoConnectionState.fromValue(intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 10)));
                new StringBuilder("BroadcastReceiver#onReceive(ACTION_AUDIO_STATE_CHANGED) Thread:").append(Thread.currentThread().getId()).append(" bluetoohDevice:").append(audioDevice != null ? audioDevice.getName() : "null").append(" mConnectionState:").append(this.manager.connectionState).append(" mAudioState:").append(this.manager.state.state).append(" connectedBdAddress:").append(this.manager.getCurrentDevice()).toString();
                HeadsetManager.notifyStatus(this.manager);
            }
        }
    }

    final HeadsetManager manager;
}
