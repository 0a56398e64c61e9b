/*
 * Carries a volume adjustment, a direction plus flags, for one session and applies it through the
 * session's processStateManager when run, so the change can be queued as a Runnable.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

final class AdjustVolumeTask implements Runnable {

    final ClientManagerService service;

    final ClientSession session;

    final int direction;

    final int flags;

    AdjustVolumeTask(ClientManagerService service, ClientSession session, int direction, int flags) {
        this.service = service;
        this.session = session;
        this.direction = direction;
        this.flags = flags;
    }

    @Override
    public final void run() {
        session.processStateManager.adjustVolume(direction, flags);
    }
}
