package com.draratro.csx.sagent.client.service.lib.client_manager_service;

/**
 * Runs loadSessionSettings for the session; the boolean and int setters make the same call.
 */
final class SetPrefStringValueTask implements Runnable {

    final ClientManagerService service;

    final String key;

    final ClientSession session;

    SetPrefStringValueTask(ClientManagerService service, String key, ClientSession session) {
        this.service = service;
        this.key = key;
        this.session = session;
    }

    @Override
    public final void run() {
        ClientManagerService.loadSessionSettings(service, session);
    }
}
