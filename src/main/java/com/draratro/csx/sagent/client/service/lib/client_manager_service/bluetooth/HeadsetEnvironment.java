/*
 * Supplies voice controllers with the shared SCO state holder, the Bluetooth headset proxy and
 * device, the AudioManager and the headset connection status.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.media.AudioManager;

import com.draratro.csx.sagent.client.bluetooth.HeadsetConnectionState;

public interface HeadsetEnvironment {

	ConnectionStateHolder getStateHolder();

	BluetoothHeadset getHeadset();

	BluetoothDevice getDevice();

	AudioManager getAudioManager();

	HeadsetConnectionState getConnectionStatus();
}
