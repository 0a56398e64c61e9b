/*
 * Handles final recognition results on the session handler. It sends the top hypothesis to the
 * client and marks recognition stopped and processing running. It then dispatches the full result
 * and confidence lists, either with the UI document the bridge carries or as plain sentences.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import android.os.RemoteException;

import com.draratro.csx.sagent.client.service.lib.state.StateEvent;
import com.draratro.csx.sagent.speech_recognizer_ex.SpeechRecognizerHolder;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.common.SAgentException;
import com.draratro.csx.sagent.util.common.TraceEvent;
import com.draratro.csx.sagent.util.log.LogFileWriter;

import java.util.EnumSet;
import java.util.List;

final class ResultTask implements Runnable {
    /**
     * Raw, untyped lists from the recognizer; results holds strings and is read at index 0 below,
     * and both lists go to dispatch unchanged.
     */
    final List confidences;
    final List results;
    final RecognizerListenerBridge owner;

    ResultTask(RecognizerListenerBridge bridge, List list, List list2) {
        owner = bridge;
        results = list;
        confidences = list2;
    }

    @Override
    public final void run() {
        if (owner.session.serviceState.isInitialized()) {
            try {
                boolean recognizerCancelable;
                LogFileWriter.write(TraceEvent.C_ClientManagerService_OnRecognitionListener_onResult);
                // Only the first result goes to the client. A null or empty list sends an empty
                // string, while dispatch below still receives the lists as they are, null
                // included.
                String query = (results == null || results.size() <= 0) ? ""
                        : (String) results.get(0);
                try {
                    owner.session.callback.onRecognizerResult(owner.mSentenceId, query);
                } catch (RemoteException e) {
                    ClientManagerService.LOGGER.error("mCallback.onRecognizerResult() failed.", e);
                }
                // The state update comes after the client call, so it happens even when that call
                // fails with a RemoteException.
                owner.session.recognizerStateTracker.updateState(
                        EnumSet.of(StateEvent.RECOGNIZE_STOPPED, StateEvent.PROCESS_RUNNING));
                // Cancelable only when a recognizer instance exists; the recognizers have no
                // separate cancel handler.
                if (SpeechRecognizerHolder.sRecognizer == null) {
                    recognizerCancelable = false;
                } else {
                    recognizerCancelable = true;
                }
                try {
                    // A non-null UI document selects presentation dispatch with that document;
                    // without one, the results go to sentence dispatch. Both receive the same
                    // sentence id, lists and cancel flag.
                    if (owner.uiDoc != null) {
                        ClientManagerService.startDispatchingFromPresentation(
                                owner.service, owner.session, owner.mSentenceId, owner.uiDoc,
                                results, confidences, recognizerCancelable);
                    } else {
                        ClientManagerService.startDispatchingFromSentences(
                                owner.service, owner.session, owner.mSentenceId, results,
                                confidences, recognizerCancelable);
                    }
                } catch (InterruptedException e) {
                    // Turns an interrupt into an SAgentException so the catch below passes it to
                    // handleError.
                    throw new SAgentException(SAgentErrorCode.SERVICE_INTERRUPTED_EXCEPTION, e);
                }
            } catch (SAgentException e) {
                ClientManagerService.handleError(owner.session, e, true);
            }
        }
    }
}
