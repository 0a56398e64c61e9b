/*
 * Forwards one input-level value from the recognizer to the client on the session handler, only
 * while the session is initialized.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import android.os.RemoteException;

import com.draratro.csx.sagent.util.common.SAgentException;

final class RmsChangedTask implements Runnable {
    final int rmsValue;
    final RecognizerListenerBridge owner;

    RmsChangedTask(RecognizerListenerBridge bridge, int i) {
        rmsValue = i;
        owner = bridge;
    }

    @Override
    public final void run() {
        // Unlike the other recognizer tasks here, it writes no trace event. A failed client call
        // is only logged.
        if (owner.session.serviceState.isInitialized()) {
            try {
                try {
                    owner.session.callback.onRecognizerRmsChanged(rmsValue);
                } catch (RemoteException e) {
                    ClientManagerService.LOGGER.error(
                            "mCallback.onRecognizerRmsChanged() failed.", e);
                }
            } catch (SAgentException e) {
                ClientManagerService.handleError(owner.session, e, true);
            }
        }
    }
}
