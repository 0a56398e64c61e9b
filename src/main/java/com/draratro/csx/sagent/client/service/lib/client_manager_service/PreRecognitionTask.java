/*
 * Posted by RecognizerListenerBridge on the session handler. While the session is initialized, it
 * writes the pre-recognition trace event and then calls the client's onRecognizerPreRecognition.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import android.os.RemoteException;

import com.draratro.csx.sagent.util.common.SAgentException;
import com.draratro.csx.sagent.util.common.TraceEvent;
import com.draratro.csx.sagent.util.log.LogFileWriter;

final class PreRecognitionTask implements Runnable {
    final RecognizerListenerBridge owner;

    PreRecognitionTask(RecognizerListenerBridge bridge) {
        owner = bridge;
    }

    @Override
    public final void run() {
        // Checked when the task runs, not when it is posted, so an event queued before the session
        // stops being initialized is dropped.
        if (owner.session.serviceState.isInitialized()) {
            try {
                // The trace is written before the client call, so it is recorded even when the
                // remote call fails.
                LogFileWriter.write(TraceEvent.C_ClientManagerService_OnRecognitionListener_onPreRecognition);
                try {
                    owner.session.callback.onRecognizerPreRecognition();
                } catch (RemoteException e) {
                    ClientManagerService.LOGGER
                            .error("mCallback.onRecognizerPreRecognition() failed.", e);
                }
            } catch (SAgentException e) {
                // An SAgentException from this block goes to handleError; a RemoteException is
                // only logged.
                ClientManagerService.handleError(owner.session, e, true);
            }
        }
    }
}
