/*
 * Wraps another RecognitionListener2 and forwards each callback only while the shared static flag
 * SpeechRecognizerHolder.sEnableCallback is true. The two terminal callbacks, onError and
 * onResults, clear that flag after forwarding. Once either has fired, every later callback on any
 * gated listener is dropped until the flag is set true again elsewhere. Because the flag is
 * static, all instances share one gate.
 */
package com.draratro.csx.sagent.speech_recognizer_ex;

import java.util.List;

/**
 * SpeechRecognizerHolder.sEnableCallback でﾌﾗｸﾞ管理し、
 * RecognitionErrorのダブル/重複実行を防ぐ。
 */
public final class GatedRecognitionListener implements RecognitionListener2 {

    /** 委譲先のリスナー */
    final RecognitionListener2 delegate;

    /**
     * コンストラクタ
     * @param delegateListener 委譲先のリスナー
     */
    public GatedRecognitionListener(final RecognitionListener2 delegateListener) {
        this.delegate = delegateListener;
    }

    @Override
    public void onError(final RecognitionError errorCode) {
        if (SpeechRecognizerHolder.sEnableCallback) {
            delegate.onError(errorCode);
        }
        // The flag is cleared even when nothing was forwarded, so an error that arrives after
        // results, or a second error, is dropped.
        SpeechRecognizerHolder.sEnableCallback = false;
    }

    @Override
    public void onRmsChanged(final int rmsdB) {
        if (SpeechRecognizerHolder.sEnableCallback) {
            delegate.onRmsChanged(rmsdB);
        }
    }

    @Override
    public void onResults(final List<String> results, List<Integer> confidences) {
        if (SpeechRecognizerHolder.sEnableCallback) {
            delegate.onResults(results, confidences);
        }
        SpeechRecognizerHolder.sEnableCallback = false;
    }

    @Override
    public void onReadyForSpeech() {
        if (SpeechRecognizerHolder.sEnableCallback) {
            delegate.onReadyForSpeech();
        }
    }

    @Override
    public void onPartialResults() {
        if (SpeechRecognizerHolder.sEnableCallback) {
            delegate.onPartialResults();
        }
    }

    @Override
    public void onBeginningOfSpeech() {
        if (SpeechRecognizerHolder.sEnableCallback) {
            delegate.onBeginningOfSpeech();
        }
    }

    @Override
    public void onEndOfSpeech() {
        if (SpeechRecognizerHolder.sEnableCallback) {
            delegate.onEndOfSpeech();
        }
    }
}
