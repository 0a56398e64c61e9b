/*
 * Releases the session's process state controller when run, so an audio reset can be queued as a
 * Runnable.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

final class ResetAudioTask implements Runnable {

    final ClientManagerService service;

    final ClientSession session;

    ResetAudioTask(ClientManagerService service, ClientSession session) {
        this.service = service;
        this.session = session;
    }

    @Override
    public final void run() {
        session.processStateManager.releaseController();
    }
}
