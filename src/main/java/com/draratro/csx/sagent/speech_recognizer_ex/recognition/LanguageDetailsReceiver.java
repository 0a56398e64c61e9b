/*
 * Receives the reply to a language-details ordered broadcast, turns the reported language
 * preference into detectedLocale, and then quits mHandlerThread. LocaleSupportChecker sets
 * mHandlerThread and a default detectedLocale before sending the broadcast and joins that thread,
 * so quitting it is what lets the checker continue.
 */
package com.draratro.csx.sagent.speech_recognizer_ex.recognition;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.HandlerThread;
import android.speech.RecognizerIntent;

import java.util.Locale;

/**
 * 音声認識サービスの言語に関するステータスを取得するためのブロードキャストレシーバ
 */
final class LanguageDetailsReceiver extends BroadcastReceiver

{
	/**
	 * ロケールのオブジェクトです。
	 */
	Locale detectedLocale;

	/**
	 * ブロードキャストレシーバのコンテキストのオブジェクトです。
	 */
	final Context mContext;

	/**
	 * ハンドラスレッドのオブジェクトです。
	 */
	HandlerThread mHandlerThread;

	/**
	 *
	 * コンストラクタ
	 */
	LanguageDetailsReceiver(Context context) {
		this.mContext = context;
	}

	/**
	 * ブロードキャストを受信した場合の処理です。
	 */
	@Override
	public final void onReceive(Context context, Intent intent) {
		// Passing true returns an empty Bundle rather than null when the result has no extras.
		Bundle resultsExtras = getResultExtras(true);

		if (resultsExtras.containsKey(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE)) {
			// The tag is split on '-': "en-US" becomes Locale("en","US") and "ja" becomes
			// Locale("ja"); a tag with three or more parts leaves detectedLocale at its preset
			// value.
			String parts[] = resultsExtras.getString(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE).split("-");
			if (parts.length == 2)
				detectedLocale = new Locale(parts[0], parts[1]);
			else if (parts.length == 1)
				detectedLocale = new Locale(parts[0]);
		}
		// The thread is quit whether or not a preference was found, so the waiting join ends once
		// this method runs.
		mHandlerThread.quit();
	}
}
