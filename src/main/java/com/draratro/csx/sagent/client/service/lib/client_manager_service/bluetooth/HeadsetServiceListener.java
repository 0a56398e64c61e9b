/*
 * Reacts to the Bluetooth headset profile proxy connecting or disconnecting. It rewrites the
 * HeadsetManager's shared fields (the headset proxy, current device, connection state and SCO
 * state) while holding the manager's monitor, then calls HeadsetManager.notifyStatus. On connect
 * it takes the first device that is already connected and, if a controller is set, starts voice.
 * Any ControllerException is swallowed, so the notification still goes out.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

import com.draratro.csx.sagent.client.bluetooth.HeadsetConnectionState;
import com.draratro.csx.sagent.client.bluetooth.ScoConnectionState;

import java.util.List;

final class HeadsetServiceListener implements BluetoothProfile.ServiceListener {
    HeadsetServiceListener(HeadsetManager headsetManager) {
        this.manager = headsetManager;
    }

    /* synthetic */ HeadsetServiceListener(HeadsetManager headsetManager, byte marker) {
        this(headsetManager);
    }

    @Override
    public final void onServiceConnected(int profile, BluetoothProfile bluetoothProfile) {
        // Locks on the manager, the same object HeadsetStateReceiver locks on, so proxy callbacks
        // and broadcasts update the fields and notify one at a time.
        synchronized (this.manager) {
            // 1 is BluetoothProfile.HEADSET; callbacks for any other profile are ignored and
            // notify nothing.
            if (1 == profile) {
                this.manager.headset = BluetoothHeadset.class.cast(bluetoothProfile);
                List<BluetoothDevice> connectedDevices = this.manager.headset.getConnectedDevices();
                new StringBuilder("ServiceListener#onServiceConnected() connectedDevices.size():").append(connectedDevices.size());
                if (connectedDevices.size() > 0) {
                    // When several devices are connected, only the first one in the list is
                    // tracked.
                    this.manager.device = connectedDevices.get(0);
                    this.manager.connectionState = HeadsetConnectionState.CONNECTED;
                    this.manager.state.setState(this.manager.headset.isAudioConnected(this.manager.device) ? ScoConnectionState.CONNECTED : ScoConnectionState.DISCONNECTED);
                    if (this.manager.controller != null) {
                        try {
                            this.manager.controller.startVoice();
                        } catch (ControllerException e) {
                        }
                    }
                } else {
                    this.manager.device = null;
                    this.manager.connectionState = HeadsetConnectionState.DISCONNECTED;
                    this.manager.state.setState(ScoConnectionState.DISCONNECTED);
                }
                HeadsetManager.notifyStatus(this.manager);
            }
        }
    }

    @Override
    public final void onServiceDisconnected(int profile) {
        synchronized (this.manager) {
            // Leaves the headset proxy field as it is and only resets the two states before
            // notifying.
            if (1 == profile) {
                this.manager.connectionState = HeadsetConnectionState.DISCONNECTED;
                this.manager.state.setState(ScoConnectionState.DISCONNECTED);
                HeadsetManager.notifyStatus(this.manager);
            }
        }
    }

    final HeadsetManager manager;
}
