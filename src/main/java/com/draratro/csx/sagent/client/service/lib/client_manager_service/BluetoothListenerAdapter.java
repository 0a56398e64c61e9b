/*
 * Receives headset connection changes from the bluetooth layer and posts each one as a
 * BluetoothHeadsetStatesTask on the session handler. The handling therefore runs on that handler,
 * not on the thread that calls the listener.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.client.service.lib.client_manager_service.bluetooth.ConnectionListener;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.bluetooth.ConnectionStatus;

final class BluetoothListenerAdapter implements ConnectionListener {
    final ClientSession session;

    BluetoothListenerAdapter(ClientSession clientSession) {
        this.session = clientSession;
    }

    @Override
    public final void onStateChanged(ConnectionStatus connectionStatus) {
        this.session.handler.post(new BluetoothHeadsetStatesTask(this, connectionStatus));
    }
}
