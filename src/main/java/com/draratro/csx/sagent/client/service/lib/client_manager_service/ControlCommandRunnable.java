/*
 * Runs one control command for a session: it resets the session's playback settings, does nothing
 * unless the service state reports initialized, stops current session activity, then dispatches
 * the command's action code through ClientManagerService. Unlike the other request runnables here,
 * it does not check the recognizer state first.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.client.aidl.ControlCommandParcelable;
import com.draratro.csx.sagent.client.settings.ClientSettings;
import com.draratro.csx.sagent.recipe.common.api.ActionCode;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;

final class ControlCommandRunnable implements Runnable {
    final ClientManagerService mService;

    final ClientSession mSession;

    final ControlCommandParcelable mCommand;

    ControlCommandRunnable(ClientManagerService service,
            ClientSession session,
            ControlCommandParcelable command) {
        mService = service;
        mSession = session;
        mCommand = command;
    }

    @Override
    public final void run() {
        // default playback settings for this request
        mSession.playbackSettings = new ClientSettings();
        if (!mSession.serviceState.isInitialized()) {
            return;
        }
        try {
            mService.stopSession(mSession, true);
            ActionCode cmdCode = mCommand.getControlCommand();
            try {
                ClientManagerService.startDispatchingFromControlCommand(mService, mSession, cmdCode);
            } catch (InterruptedException e) {
                // Wrapping the interrupt lets the single outer catch route it to handleError like
                // any other failure.
                throw new SAgentException(SAgentErrorCode.SERVICE_INTERRUPTED_EXCEPTION, e);
            }
        } catch (SAgentException e) {
            ClientManagerService.handleError(mSession, e, true);
        }
    }
}
