/*
 * Runs on the session handler when the recognizer reports end of speech. After a trace event it
 * may start the waiting sound, and then it tells the client. It does nothing unless the session is
 * initialized.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import android.os.RemoteException;

import com.draratro.csx.sagent.util.common.SAgentException;
import com.draratro.csx.sagent.util.common.TraceEvent;
import com.draratro.csx.sagent.util.log.LogFileWriter;

final class EndOfSpeechTask implements Runnable {
    final RecognizerListenerBridge owner;

    EndOfSpeechTask(RecognizerListenerBridge bridge) {
        owner = bridge;
    }

    @Override
    public final void run() {
        if (owner.session.serviceState.isInitialized()) {
            try {
                LogFileWriter.write(TraceEvent.C_ClientManagerService_OnRecognitionListener_onEndOfSpeech);
                // When enableSound is off, only the trace and the client notification happen. The
                // delay and interval come from the soundPlayerWaitingDelay and
                // soundPlayerWaitingInterval debug preferences, which are read on every run.
                if (owner.session.playbackSettings.enableSound) {
                    owner.session.soundPlayer.playSound("Waiting",
                            owner.session.processStateManager.getStatus().getDisconnectReason(),
                            -1, owner.session.debugPreference
                            .getIntValue("soundPlayerWaitingDelay"),
                            0, owner.session.debugPreference
                            .getIntValue("soundPlayerWaitingInterval"));
                }
                try {
                    // The client is called after the sound starts. If starting the sound throws an
                    // SAgentException, this call is skipped and the exception goes to handleError.
                    owner.session.callback.onRecognizerEndOfSpeech();
                } catch (RemoteException e) {
                    ClientManagerService.LOGGER.error(
                            "mCallback.onRecognizerEndOfSpeech() failed.", e);
                }
            } catch (SAgentException e) {
                // An SAgentException goes to handleError; a RemoteException is only logged.
                ClientManagerService.handleError(owner.session, e, true);
            }
        }
    }
}
