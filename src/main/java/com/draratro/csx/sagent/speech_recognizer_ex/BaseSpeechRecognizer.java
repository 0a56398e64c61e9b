/*
 * Base for recognizer implementations, giving them a helper that joins a directory path and a
 * child name.
 */
package com.draratro.csx.sagent.speech_recognizer_ex;

/**
 * 各種SpeechRecognizerクラスの基底クラス。
 *
 */
public abstract class BaseSpeechRecognizer implements SpeechRecognizer2 {

    /**
     * 与えられたベースパスに子ディレクトリを連結する。
     *
     * @param basePath ベースパス
     * @param child    連結する子ディレクトリ
     * @return 連結済の文字列
     */
    protected static String joinPath(final String basePath, final String child) {
        String joinedPath = null;
        if (basePath != null) {
            StringBuilder sb = new StringBuilder(basePath);
            // For example, "/data/voice" and "a.wav" give "/data/voice/a.wav", and "/data/voice/"
            // gives the same result without a doubled slash.
            if (basePath.charAt(basePath.length() - 1) != '/') {
                sb.append('/');
            }
            sb.append(child);
            joinedPath = sb.toString();
        }

        return joinedPath;
    }

}
