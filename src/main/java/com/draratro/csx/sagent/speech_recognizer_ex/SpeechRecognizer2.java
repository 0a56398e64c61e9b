package com.draratro.csx.sagent.speech_recognizer_ex;

import java.util.Locale;

/**
 * 音声認識のためのインターフェース
 *
 */
public interface SpeechRecognizer2 {

    /** ServerUrlを設定する */
    public void setServerUrl(String url);

    /** ServerUrlを返す */
    public String getServerUrl();

    /** Engineを返す */
    public RecognizerEngine getEngine();

    /** 認識開始 */
    public void startRecognition(Locale locale, String voiceRecognitionServerUrl, RecognitionListener2 listener);

    /** 認識停止 */
    public void stop();

    /** リソース解放 */
    public void close();

}
