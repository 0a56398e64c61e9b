/*
 * Receives bind callbacks for one ClientDebugImpl: on connect it stores the service proxy in the
 * owner's clientService and then notifies the owner's listener, if one is set.
 */
package com.draratro.csx.sagent.client.debug;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.draratro.csx.sagent.client.aidl.IClientManagerService;

/**
 * IClientManagerService の接続コールバックです.
 *
 */
final class DebugServiceConnection implements ServiceConnection {

    final ClientDebugImpl owner;

    DebugServiceConnection(ClientDebugImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        // asInterface wraps the raw IBinder in the AIDL proxy, or returns the local object when
        // the service runs in the same process.
        owner.clientService = IClientManagerService.Stub.asInterface(service);
        if (owner.connectionListener != null) {
            owner.connectionListener.onConnected();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        // Only logs; clientService keeps its last value, and later calls that fail over the binder
        // surface as SERVICE_CONNECTION_EXCEPTION.
        ClientDebugImpl.LOGGER.debug("ClientDebugImpl.onServiceDisconnected {}", className.toString());
    }
}
