/*
 * Delivers recognized text for a session: after applying dialog settings or defaults, it proceeds
 * only when the service is initialized and the recognizer is in an accepted state. It stops
 * current session activity, builds a timestamp, echoes the text back through the session callback,
 * optionally plays the waiting sound, then dispatches the text as a one-sentence list. Errors
 * raised as SAgentException go to handleError.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import android.os.RemoteException;

import com.draratro.csx.sagent.client.aidl.DialogParamParcelable;
import com.draratro.csx.sagent.client.settings.ClientSettings;
import com.draratro.csx.sagent.client.core.state.ClientState;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;

import java.util.Arrays;
import java.util.EnumSet;

final class RecognizerResultTask implements Runnable {
    final ClientManagerService mService;

    final ClientSession mSession;

    final DialogParamParcelable mParam;

    final String mText;

    RecognizerResultTask(ClientManagerService service,
            ClientSession session,
            DialogParamParcelable param,
            String text) {
        mService = service;
        mSession = session;
        mParam = param;
        mText = text;
    }

    @Override
    public final void run() {
        // A null param falls back to default ClientSettings, set before the initialized check so
        // even an ignored request resets them.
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

            mService.stopSession(mSession, true);
            String timestamp = ClientManagerUtil.formatTimestamp(mSession.preference.getStringValue("user_id_string_key"));
            try {
                // A failed echo is only logged, so the sound and the dispatch still run
                // afterwards.
                mSession.callback.onRecognizerResult(timestamp, mText);
            } catch (RemoteException e) {
                ClientManagerService.LOGGER.error("mCallback.onRecognizerResult() failed.", e);
            }

            if (mSession.playbackSettings.enableSound) {
                mSession.soundPlayer.playSound("Waiting",
                        mSession.processStateManager.getStatus().getDisconnectReason(),
                        -1,
                        mSession.debugPreference.getIntValue("soundPlayerWaitingDelay"),
                        0L,
                        mSession.debugPreference.getIntValue("soundPlayerWaitingInterval"));
            }

            try {
                // The text is sent as a one-element sentence list paired with a one-element list
                // holding -1, with false as the last argument.
                ClientManagerService.startDispatchingFromSentences(mService, mSession,
                        timestamp,
                        Arrays.asList(mText),
                        Arrays.asList(-1),
                        false);
            } catch (InterruptedException e) {
                // Rethrown as SAgentException so the same handleError path covers interrupts.
                throw new SAgentException(SAgentErrorCode.SERVICE_INTERRUPTED_EXCEPTION, e);
            }
        } catch (SAgentException e) {
            ClientManagerService.handleError(mSession, e, true);
        }
    }
}
