package com.draratro.csx.sagent.speech_recognizer_ex;

/**
 * 認識エンジンの種類を表します。
 *
 */
public enum RecognizerEngine {
    /**
     * GOOGLE音声認識エンジン
     */
    GOOGLE,
    /**
     * NUANCE音声認識エンジン
     */
    NUANCE_NORMAL,
    /**
     * NUANCE音声認識エンジン（録音：全体）
     */
    NUANCE_RECORD,
    /**
     * NUANCE音声認識エンジン（録音：音声部分）
     */
    NUANCE_VOCON;

}
