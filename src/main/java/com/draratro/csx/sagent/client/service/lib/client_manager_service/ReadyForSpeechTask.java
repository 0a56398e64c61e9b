/*
 * Posted by RecognizerListenerBridge on the session handler. While the session is initialized, it
 * writes the ready-for-speech trace event and calls the client's onRecognizerReadyForSpeech.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import android.os.RemoteException;

import com.draratro.csx.sagent.util.common.SAgentException;
import com.draratro.csx.sagent.util.common.TraceEvent;
import com.draratro.csx.sagent.util.log.LogFileWriter;

final class ReadyForSpeechTask implements Runnable {
    final RecognizerListenerBridge owner;

    ReadyForSpeechTask(RecognizerListenerBridge bridge) {
        owner = bridge;
    }

    @Override
    public final void run() {
        // The state is read at run time, so a task still queued after the session stops being
        // initialized does nothing.
        if (owner.session.serviceState.isInitialized()) {
            try {
                // The trace entry comes first and is kept even when the client call then fails.
                LogFileWriter.write(TraceEvent.C_ClientManagerService_OnRecognitionListener_onReadyForSpeech);
                try {
                    owner.session.callback.onRecognizerReadyForSpeech();
                } catch (RemoteException e) {
                    ClientManagerService.LOGGER.error(
                            "mCallback.onRecognizerReadyForSpeech() failed.", e);
                }
            } catch (SAgentException e) {
                // An SAgentException goes to handleError; a failed remote callback is only
                // logged.
                ClientManagerService.handleError(owner.session, e, true);
            }
        }
    }
}
