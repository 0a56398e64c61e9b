/*
 * Handles a UI document request for a session with default playback settings: it proceeds only
 * when the service state is initialized and the recognizer is in one of five stopped, recognizing
 * or speaking states. It then stops current session activity, formats a timestamp from the stored
 * user id, optionally plays the waiting sound and dispatches the document through
 * ClientManagerService. SAgentException failures, including a wrapped interrupt, go to
 * handleError.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.client.aidl.UiDocParcelable;
import com.draratro.csx.sagent.client.settings.ClientSettings;
import com.draratro.csx.sagent.client.core.state.ClientState;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;

import java.util.EnumSet;

final class UiDocRunnable implements Runnable {
    final ClientManagerService mService;

    final ClientSession mSession;

    final UiDocParcelable mUiDoc;

    UiDocRunnable(ClientManagerService service, ClientSession session, UiDocParcelable uidoc) {
        mService = service;
        mSession = session;
        mUiDoc = uidoc;
    }

    @Override
    public final void run() {
        // default playback settings for this request
        mSession.playbackSettings = new ClientSettings();
        // Settings were already reset above, so even a request dropped here leaves default
        // playback settings on the session.
        if (!mSession.serviceState.isInitialized()) {
            return;
        }
        try {
            if (!mSession.recognizerStateTracker.getState()
                    .isAnyOf(EnumSet.of(
                            ClientState.STOPPED,
                            ClientState.STOPPED_RECOGNITION_INHIBITED,
                            ClientState.RECOGNIZING,
                            ClientState.SPEAKING,
                            ClientState.SPEAKING_RECOGNITION_INHIBITED))) {
                // the client state no longer accepts the request
                return;
            }

            mService.stopSession(mSession, true);
            String timestamp = ClientManagerUtil.formatTimestamp(mSession.preference.getStringValue("user_id_string_key"));

            // Whether the waiting sound plays depends only on the default settings applied at the
            // start of run.
            if (mSession.playbackSettings.enableSound) {
                mSession.soundPlayer.playSound("Waiting",
                        mSession.processStateManager.getStatus()
                                .getDisconnectReason(),
                        -1,
                        mSession.debugPreference.getIntValue("soundPlayerWaitingDelay"),
                        0L,
                        mSession.debugPreference.getIntValue("soundPlayerWaitingInterval"));
            }
            try {
                ClientManagerService.startDispatchingFromUiDoc(mService, mSession, timestamp, mUiDoc);
            } catch (InterruptedException e) {
                throw new SAgentException(SAgentErrorCode.SERVICE_INTERRUPTED_EXCEPTION, e);
            }
        } catch (SAgentException e) {
            ClientManagerService.handleError(mSession, e, true);
        }
    }
}
