/*
 * Adapts engine callbacks to the outer speech_recognizer_ex listener for a NuanceSpeechRecognizer.
 * Error and result callbacks first stop the owner, which withdraws any pending delayed start and
 * cancels the engine run, and then pass the event on. The other callbacks pass straight through.
 */
package com.draratro.csx.sagent.speech_recognizer_ex.nuance;

import com.draratro.csx.sagent.speech_recognizer_ex.RecognitionError;

import java.util.List;

public final class EngineListenerForwarder implements RecognitionListener2 {

    private final com.draratro.csx.sagent.speech_recognizer_ex.RecognitionListener2 listener;
    final NuanceSpeechRecognizer owner;

    public EngineListenerForwarder(NuanceSpeechRecognizer owner,
            com.draratro.csx.sagent.speech_recognizer_ex.RecognitionListener2 listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onError(RecognitionError recognitionError) {
        owner.stop();
        listener.onError(recognitionError);
    }

    @Override
    public final void onResults(List<String> resultList, List<Integer> confidenceList) {
        owner.stop();
        listener.onResults(resultList, confidenceList);
    }

    @Override
    public final void onReadyForSpeech() {
        listener.onPartialResults();
    }

    @Override
    public final void onEndOfSpeech() {
        listener.onEndOfSpeech();
    }

    @Override
    public final void onBeginningOfSpeech() {
        listener.onBeginningOfSpeech();
    }

    @Override
    public final void onRmsChanged(float rmsdB) {
        // The cast truncates toward zero, so a level of 15.7 reaches the outer listener as 15.
        listener.onRmsChanged((int) rmsdB);
    }
}
