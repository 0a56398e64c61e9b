/*
 * Wraps a request to enable the session's process state controller as a Runnable, holding the
 * service, caller ID and session it was created with.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

final class ActivateBluetoothHeadsetTask implements Runnable {

    final ClientManagerService service;

    final String callerId;

    final ClientSession session;

    ActivateBluetoothHeadsetTask(ClientManagerService service, String callerId, ClientSession session) {
        this.service = service;
        this.callerId = callerId;
        this.session = session;
    }

    @Override
    public final void run() {
        try {
            session.processStateManager.enableController();
        } catch (InterruptedException e) {
            // Catching InterruptedException clears the thread's interrupt flag, so it is set again
            // here for later code on this thread to see.
            Thread.currentThread().interrupt();
        }
    }
}
