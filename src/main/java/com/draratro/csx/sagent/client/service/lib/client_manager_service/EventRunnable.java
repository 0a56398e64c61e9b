/*
 * Handles an incoming event for a session: it applies the request's dialog settings, or defaults
 * when none were sent, then proceeds only when the service state is initialized and the recognizer
 * is in one of five stopped, recognizing or speaking states. It stops current session activity,
 * formats a timestamp from the stored user id, optionally starts the waiting sound, and dispatches
 * the event through ClientManagerService. Each SAgentException, including a wrapped interrupt,
 * goes to handleError.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.client.aidl.DialogParamParcelable;
import com.draratro.csx.sagent.client.aidl.EventParcelable;
import com.draratro.csx.sagent.client.settings.ClientSettings;
import com.draratro.csx.sagent.client.core.state.ClientState;
import com.draratro.csx.sagent.recipe.common.api.event.Event;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;

import java.util.EnumSet;

final class EventRunnable implements Runnable {
    final ClientManagerService mService;

    final ClientSession mSession;

    final DialogParamParcelable mParam;

    final EventParcelable mEvent;

    EventRunnable(ClientManagerService service,
            ClientSession session,
            DialogParamParcelable param,
            EventParcelable event) {
        mService = service;
        mSession = session;
        mParam = param;
        mEvent = event;
    }

    @Override
    public final void run() {
        // A null param means no dialog options were sent, so default ClientSettings are used; this
        // runs before the initialized check, so even an ignored request replaces the settings.
        mSession.playbackSettings = (mParam == null) ? new ClientSettings() : mParam.getDialogParam();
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

            // If stopSession throws, the timestamp, sound and send are all skipped.
            mService.stopSession(mSession, true);
            String timestamp = ClientManagerUtil.formatTimestamp(mSession.preference.getStringValue("user_id_string_key"));

            // Only the per-request settings decide whether the waiting sound plays; its delay and
            // interval come from debug preferences.
            if (mSession.playbackSettings.enableSound) {
                mSession.soundPlayer.playSound("Waiting",
                        mSession.processStateManager.getStatus()
                                .getDisconnectReason(),
                        -1,
                        mSession.debugPreference.getIntValue("soundPlayerWaitingDelay"),
                        0L,
                        mSession.debugPreference.getIntValue("soundPlayerWaitingInterval"));
            }
            Event event = mEvent.getEvent();
            try {
                ClientManagerService.startDispatchingFromEvent(mService, mSession, timestamp, event);
            } catch (InterruptedException e) {
                // Converted so the outer catch handles interrupts the same way as other dispatch
                // failures.
                throw new SAgentException(SAgentErrorCode.SERVICE_INTERRUPTED_EXCEPTION, e);
            }
        } catch (SAgentException e) {
            ClientManagerService.handleError(mSession, e, true);
        }
    }
}
