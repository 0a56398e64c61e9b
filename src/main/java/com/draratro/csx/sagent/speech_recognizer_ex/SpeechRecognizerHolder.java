package com.draratro.csx.sagent.speech_recognizer_ex;

/**
 * 使用中のSpeechRecognizer2と、コールバックを有効にするかどうかのフラグを保持します。
 */
public abstract class SpeechRecognizerHolder {

    /**
     * SpeechRecognizer2
     */
    public static SpeechRecognizer2 sRecognizer = null;

    /**
     * RecognizerListener からのコールバックを有効にするかどうか
     */
    public static boolean sEnableCallback = false;

}
