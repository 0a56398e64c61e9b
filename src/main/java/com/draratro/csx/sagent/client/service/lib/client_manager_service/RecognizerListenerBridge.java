/*
 * Receives recognizer callbacks for one recognition request and turns each into a task posted on
 * the session handler, so none of the handling runs on the recognizer's calling thread. It carries
 * the request's sentence id, optional UI document and retry count, which the tasks read back.
 * ResultTask uses the id and the document to choose how to dispatch, and ErrorTask uses the count
 * and the document when it retries.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.client.aidl.UiDocParcelable;
import com.draratro.csx.sagent.speech_recognizer_ex.RecognitionError;
import com.draratro.csx.sagent.speech_recognizer_ex.RecognitionListener2;

import java.util.List;

public final class RecognizerListenerBridge implements RecognitionListener2 {
    final ClientManagerService service;
    final ClientSession session;
    final String mSentenceId;
    final UiDocParcelable uiDoc;
    /**
     * The number of retries already made for this request. ErrorTask derives a new count from it
     * and compares that with 3.
     */
    final int errorRetryCount;

    public RecognizerListenerBridge(ClientManagerService service, ClientSession session,
            String mSentenceId, UiDocParcelable uiDoc, int errorRetryCount) {
        this.service = service;
        this.session = session;
        this.mSentenceId = mSentenceId;
        this.uiDoc = uiDoc;
        this.errorRetryCount = errorRetryCount;
    }

    @Override
    public final void onError(RecognitionError recognitionError) {
        session.handler.post(new ErrorTask(this, recognitionError));
    }

    @Override
    public final void onRmsChanged(int rmsdB) {
        session.handler.post(new RmsChangedTask(this, rmsdB));
    }

    @Override
    public final void onResults(List<String> results, List<Integer> confidences) {
        session.handler.post(new ResultTask(this, results, confidences));
    }

    @Override
    public final void onReadyForSpeech() {
        session.handler.post(new PreRecognitionTask(this));
    }

    @Override
    public final void onPartialResults() {
        session.handler.post(new ReadyForSpeechTask(this));
    }

    @Override
    public final void onBeginningOfSpeech() {
        session.handler.post(new BeginningOfSpeechTask(this));
    }

    @Override
    public final void onEndOfSpeech() {
        session.handler.post(new EndOfSpeechTask(this));
    }
}
