/*
 * Applies an audio mode to the session's process state manager when run, carrying the mode from
 * where the task is created to the thread that runs it.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

final class SetAudioModeTask implements Runnable {

    final ClientManagerService service;

    final ClientSession session;

    final int audioMode;

    SetAudioModeTask(ClientManagerService service, ClientSession session, int audioMode) {
        this.service = service;
        this.session = session;
        this.audioMode = audioMode;
    }

    @Override
    public final void run() {
        session.processStateManager.setAudioMode(audioMode);
    }
}
