package com.draratro.csx.sagent.speech_recognizer_ex;

/**
 * 音声処理の状態の例外。
 *
 */
public final class SpeechStateException extends RuntimeException {

}
