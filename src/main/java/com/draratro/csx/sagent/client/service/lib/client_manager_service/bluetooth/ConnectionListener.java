/*
 * Callback through which a listener receives each new ConnectionStatus snapshot.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service.bluetooth;

public interface ConnectionListener {
    void onStateChanged(ConnectionStatus connectionStatus);
}
