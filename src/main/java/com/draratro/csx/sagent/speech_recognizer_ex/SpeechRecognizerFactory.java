/*
 * Builds the recognizer that matches a RecognizerEngine. GOOGLE maps to GoogleRecognizer, and the
 * three NUANCE variants share NuanceSpeechRecognizer, which receives the engine value and the
 * voice-save flag.
 */
package com.draratro.csx.sagent.speech_recognizer_ex;

import android.content.Context;

import com.draratro.csx.sagent.speech_recognizer_ex.recognition.GoogleRecognizer;
import com.draratro.csx.sagent.speech_recognizer_ex.nuance.NuanceSpeechRecognizer;

/**
 * 指定したレコグナイザーエンジンのSpeechRecognizerを生成するファクトリークラス。
 *
 */
public abstract class SpeechRecognizerFactory {

    /**
     * 指定したレコグナイザーエンジンのSpeechRecognizerを生成する。
     *
     * @param context アンドロイドアプリケーションのContext
     * @param recognizerEngine 使用するレコグナイザーエンジン
     * @param isVoiceSaveAvailable 音声保管フラグ
     * @return SpeechRecognizer2 指定したレコグナイザーエンジンのSpeechRecognizer
     */
    public static SpeechRecognizer2 create(
            final Context context, final RecognizerEngine recognizerEngine,
            final boolean isVoiceSaveAvailable) {

        BaseSpeechRecognizer speechRecognizer;

        // Switching on a null engine throws NullPointerException. Every constant of
        // RecognizerEngine has a case, so the default branch is reached only if a constant is
        // added without a case here.
        switch (recognizerEngine) {
            case GOOGLE:
                speechRecognizer = new GoogleRecognizer(context, recognizerEngine);
                break;
            case NUANCE_NORMAL:
            case NUANCE_RECORD:
            case NUANCE_VOCON:
                speechRecognizer = new NuanceSpeechRecognizer(
                        context, recognizerEngine, isVoiceSaveAvailable);
                break;
            default:
                throw new UnsupportedEngineException(recognizerEngine.toString());
        }

        return speechRecognizer;
    }

}
