package com.draratro.csx.sagent.speech_recognizer_ex;

import java.util.List;

/**
 * 音声認識のコールバックインターフェース
 *
 */
public interface RecognitionListener2 {

    /**
     * 音声認識の準備ができた後に呼び出される
     */
    public void onReadyForSpeech();

    /**
     * 音声が始まった後に呼び出される
     */
    public void onBeginningOfSpeech();

    /**
     * 音声のRMS（平均二乗）の変動を示す値を通知します。
     */
    public void onRmsChanged(int rmsdB);

    /**
     *  ユーザーの発話が終了すると呼び出されます.
     */
    public void onEndOfSpeech();

    /**
     * エラーが発生したときに呼び出されます.
     */
    public void onError(RecognitionError errorCode);

    /**
     * 認識の部分的な結果で呼び出されます.
     */
    public void onPartialResults();

    /**
     * 音声認識結果が得られた場合に呼び出されます.
     *
     *  結果の文字列の一覧と、その信頼度の一覧を受け取ります.
     */
    public void onResults(List<String> results, List<Integer> confidences);

}
