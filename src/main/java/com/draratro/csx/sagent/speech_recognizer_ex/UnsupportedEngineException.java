/*
 * Unchecked exception for a recognizer engine that the factory cannot build; the message
 * constructor receives the engine's name.
 */
package com.draratro.csx.sagent.speech_recognizer_ex;

/**
 * 認識エンジンの種類が正しくない場合の例外。
 *
 */
public final class UnsupportedEngineException extends RuntimeException {

    /**
     * コンストラクタ
     */
    public UnsupportedEngineException() {
        super();
    }

    /**
     * コンストラクタ
     * @param message エラーメッセージ
     */
    public UnsupportedEngineException(final String message) {
        super(message);
    }

}
