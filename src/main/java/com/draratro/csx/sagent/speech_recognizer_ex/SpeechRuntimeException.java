package com.draratro.csx.sagent.speech_recognizer_ex;

/**
 * SpeechModuleの例外クラス。
 */
public final class SpeechRuntimeException extends RuntimeException {

}
