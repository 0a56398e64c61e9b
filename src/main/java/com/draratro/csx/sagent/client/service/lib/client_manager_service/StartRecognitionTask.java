/*
 * Starts speech recognition for a session on the process-wide recognizer kept in
 * SpeechRecognizerHolder. Results go to a RecognizerListenerBridge that is given this request's
 * sentence ID, UI document and request ID. That bridge is wrapped in a GatedRecognitionListener
 * before it is handed to the recognizer.
 */
package com.draratro.csx.sagent.client.service.lib.client_manager_service;

import com.draratro.csx.sagent.client.aidl.UiDocParcelable;
import com.draratro.csx.sagent.speech_recognizer_ex.GatedRecognitionListener;
import com.draratro.csx.sagent.speech_recognizer_ex.SpeechRecognizerHolder;
import com.draratro.csx.sagent.speech_recognizer_ex.SpeechRuntimeException;

import java.util.Locale;

final class StartRecognitionTask implements Runnable {

    final ClientManagerService service;

    final ClientSession session;

    final String sentenceId;

    final UiDocParcelable uiDoc;

    final int requestId;

    StartRecognitionTask(ClientManagerService service, ClientSession session, String sentenceId,
                         UiDocParcelable uiDoc, int requestId) {
        this.service = service;
        this.session = session;
        this.sentenceId = sentenceId;
        this.uiDoc = uiDoc;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        Locale locale = session.mClientAppInfo.getLocaleForUserSpeech();
        RecognizerListenerBridge listener =
                new RecognizerListenerBridge(service, session, sentenceId, uiDoc, requestId);
        // the recognizer has to be set up before recognition can start
        if (SpeechRecognizerHolder.sRecognizer == null) {
            // With no recognizer set up, the task throws SpeechRuntimeException instead of
            // starting, and the bridge built just before is dropped.
            throw new SpeechRuntimeException();
        }
        // sEnableCallback is a static field on the shared holder, so setting it here applies to
        // every user of the holder, not only this session.
        SpeechRecognizerHolder.sEnableCallback = true;
        SpeechRecognizerHolder.sRecognizer.startRecognition(locale, sentenceId, new GatedRecognitionListener(listener));
    }
}
