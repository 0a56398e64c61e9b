/*
 * Runs on the session handler when the recognizer reports the start of speech, after
 * RecognizerListenerBridge posts it. It writes a trace event and then forwards the event to the
 * client callback. Nothing happens unless the session state machine reports initialized.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import android.os.RemoteException;

import com.draratro.csx.sagent.util.common.SAgentException;
import com.draratro.csx.sagent.util.common.TraceEvent;
import com.draratro.csx.sagent.util.log.LogFileWriter;

final class BeginningOfSpeechTask implements Runnable {
    final RecognizerListenerBridge owner;

    BeginningOfSpeechTask(RecognizerListenerBridge bridge) {
        owner = bridge;
    }

    @Override
    public final void run() {
        // The state is checked when the task runs, not when it is posted, so an event queued
        // before the session stops being initialized is dropped.
        if (owner.session.serviceState.isInitialized()) {
            try {
                LogFileWriter.write(TraceEvent.C_ClientManagerService_OnRecognitionListener_onBeginningOfSpeech);
                try {
                    owner.session.callback.onRecognizerBeginningOfSpeech();
                } catch (RemoteException e) {
                    ClientManagerService.LOGGER.error(
                            "mCallback.onRecognizerBeginningOfSpeech() failed.", e);
                }
            } catch (SAgentException e) {
                // An SAgentException goes to handleError; a RemoteException is only logged.
                ClientManagerService.handleError(owner.session, e, true);
            }
        }
    }
}
