/*
 * Gives voice controllers read access to the owning HeadsetManager's state. Each getter reads the
 * manager's field at call time, so controllers see changes to the headset proxy, device,
 * connection state and SCO holder without being recreated. HeadsetManager builds a single instance
 * of this class and passes it to every controller it creates.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.media.AudioManager;

import com.draratro.csx.sagent.client.bluetooth.HeadsetConnectionState;

final class ManagerHeadsetContext implements HeadsetEnvironment {

    /**
     * Package-visible fields of this manager are read directly; nothing here writes them.
     */
    final HeadsetManager manager;

    ManagerHeadsetContext(final HeadsetManager manager) {
        this.manager = manager;
    }

    @Override
    public final HeadsetConnectionState getConnectionStatus() {
        return this.manager.connectionState;
    }

    @Override
    public final AudioManager getAudioManager() {
        return this.manager.mAudioManager;
    }

    @Override
    public final ConnectionStateHolder getStateHolder() {
        return this.manager.state;
    }

    @Override
    public final BluetoothHeadset getHeadset() {
        return this.manager.headset;
    }

    @Override
    public final BluetoothDevice getDevice() {
        return this.manager.device;
    }
}
