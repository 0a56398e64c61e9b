package com.draratro.csx.sagent.speech_recognizer_ex;

/**
 * 音声認識のエラーを表す定数値。
 *
 */
public enum RecognitionError {

    /** 不明なエラーのエラーコード */
    ERROR_UNKNOWN,
    /** 音声入力がタイムアウトした場合のエラーコード */
    ERROR_SPEECH_TIMEOUT,
    /** 認識結果が一致しなかった場合のエラーコード */
    ERROR_NO_MATCH,
    /**  audio recordingのエラーコード */
    ERROR_AUDIO,
    /** クライアント側のエラーコード */
    ERROR_CLIENT,
    /**
     *   アプリケーションにRecognitionServiceを開始する権限が足りていないときに使用されるエラーコード。
     */
    ERROR_INSUFFICIENT_PERMISSIONS,
    /** ネットワーク操作のエラーコード */
    ERROR_NETWORK,
    /** ネットワークタイムアウトのエラーコード */
    ERROR_NETWORK_TIMEOUT,
    /** RecognitionService Engineがビジーなので拒否します */
    ERROR_RECOGNIZER_BUSY,
    /** サーバーからエラーが返ってきました */
    ERROR_SERVER;

}
