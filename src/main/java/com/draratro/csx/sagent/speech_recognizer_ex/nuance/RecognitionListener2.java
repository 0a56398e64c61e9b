/*
 * Callback contract that the cloud engine classes report to; EngineListenerForwarder implements it
 * and forwards each event to the outer listener.
 */
package com.draratro.csx.sagent.speech_recognizer_ex.nuance;

import com.draratro.csx.sagent.speech_recognizer_ex.RecognitionError;

import java.util.List;

public interface RecognitionListener2 {

    /**
     * エラーが発生した際に呼びだされます。
     */
    void onError(RecognitionError recognitionError);

    /**
     * 音声認識の結果を受け取る大切なメソッドです。
     */
    void onResults(List<String> resultList, List<Integer> confidenceList);

    /**
     * 録音が始まる際に呼びだされます。
     */
    void onReadyForSpeech();

    /**
     * 音声に変化が出る度に呼びだされます。
     */
    void onRmsChanged(float rmsdB);

    /**
     * 発話の終了時に呼びだされます。
     */
    void onEndOfSpeech();

    /**
     * Invoked from SpeechDetectionListener when the speech detector signals that speech has begun.
     */
    void onBeginningOfSpeech();
}
