/*
 * Handles a recognizer error on the session handler. It stops any sound, then uses the error type
 * and the bridge's retry count to decide whether to restart recognition. When it gives up, it
 * plays the error sound, tells the headset manager and the state tracker, and reports the error
 * name to the client.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import android.os.RemoteException;

import com.draratro.csx.sagent.client.service.lib.client_manager_service.bluetooth.ControllerException;
import com.draratro.csx.sagent.client.service.lib.client_manager_service.bluetooth.HeadsetEvent;
import com.draratro.csx.sagent.client.service.lib.state.StateEvent;
import com.draratro.csx.sagent.speech_recognizer_ex.RecognitionError;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;
import com.draratro.csx.sagent.util.common.TraceEvent;
import com.draratro.csx.sagent.util.log.LogFileWriter;

import java.util.EnumSet;

final class ErrorTask implements Runnable {
    final RecognitionError error;
    final RecognizerListenerBridge owner;

    ErrorTask(RecognizerListenerBridge bridge, RecognitionError recognitionError) {
        owner = bridge;
        error = recognitionError;
    }

    @Override
    public final void run() {
        int errorRetries;
        if (owner.session.serviceState.isInitialized()) {
            try {
                LogFileWriter.write(TraceEvent.C_ClientManagerService_OnRecognitionListener_onError);
                owner.session.soundPlayer.stopPlayback();
                // NO_MATCH keeps the bridge's count, SPEECH_TIMEOUT adds one, and any other error
                // jumps straight to 3, the give-up value. For example, a timeout with count 2
                // gives 3 and gives up, while a timeout with count 0 retries with 1.
                if (error.equals(RecognitionError.ERROR_NO_MATCH)) {
                    errorRetries = owner.errorRetryCount;
                } else if (error.equals(RecognitionError.ERROR_SPEECH_TIMEOUT)) {
                    errorRetries = owner.errorRetryCount + 1;
                } else {
                    errorRetries = 3;
                }
                // The error sound plays only on the give-up path, before the headset and state
                // updates below.
                if (3 <= errorRetries && owner.session.playbackSettings.enableSound) {
                    owner.session.soundPlayer.playSound("Error",
                            owner.session.processStateManager.getStatus().getDisconnectReason(),
                            0, 0, 500, 0);
                }
                if (errorRetries < 3) {
                    // Restarts recognition with the bridge's UI document, a null argument and the
                    // new count. No client error callback is made on this path.
                    ClientManagerService.requestRecognition(owner.service, owner.session, owner.uiDoc,
                            null, errorRetries);
                } else {
                    try {
                        // A ControllerException from dispatchEvent is ignored, so the state update
                        // and the client report still happen. An interrupt becomes an
                        // SAgentException, which skips both and goes to handleError.
                        owner.session.processStateManager
                                .dispatchEvent(HeadsetEvent.RECOGNITION_ERROR);
                    } catch (InterruptedException e) {
                        throw new SAgentException(
                                SAgentErrorCode.SERVICE_INTERRUPTED_EXCEPTION, e);
                    } catch (ControllerException ignored) {
                    }
                    owner.session.recognizerStateTracker
                            .updateState(EnumSet.of(StateEvent.RECOGNIZE_STOPPED));
                    try {
                        owner.session.callback.onRecognizerError(error.name());
                    } catch (RemoteException e) {
                        ClientManagerService.LOGGER.error(
                                "mCallback.onRecognizerError() failed.", e);
                    }
                }
            } catch (SAgentException e) {
                ClientManagerService.handleError(owner.session, e, true);
            }
        }
    }
}
