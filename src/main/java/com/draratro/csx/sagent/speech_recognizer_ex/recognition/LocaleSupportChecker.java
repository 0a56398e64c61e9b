/*
 * Asks the installed Google app which language its recognizer reports and compares that with a
 * requested locale. isLanguageSupported sends an ordered broadcast handled by a
 * LanguageDetailsReceiver on a dedicated HandlerThread. It then blocks the calling thread on that
 * thread until the receiver quits it.
 */
package com.draratro.csx.sagent.speech_recognizer_ex.recognition;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.speech.RecognizerIntent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Locale;

/**
 * Locale(言語と国別)をサポートしているかチェックするクラスです。
 */
public final class LocaleSupportChecker {
	/**
	 * ログクラスのオブジェクトです。
	 */
	private final Logger mLogger = LoggerFactory.getLogger(getClass().getSimpleName());

	/**
	 * 親クラスのコンテキストのオブジェクトです。ブロードキャストレシーバの送信に使用されます。
	 */
	private final Context mContext;

	/**
	 * コンテキストを指定して生成します。
	 */
	public LocaleSupportChecker(Context context) {
		this.mContext = context;
	}

	/**
	 * 指定したロケールがサポートされているかどうかを返します。
	 *
	 * @param locale ロケール
	 * @return trueサポートされていれば。サポートされていなければfalse
	 */
	public final boolean isLanguageSupported(Locale locale) {
		// The default is true, so when the Google app is missing or too old every locale is
		// reported as supported.
		boolean result = true;

		if (GoogleRecognizer.isGoogleAppSupported(mContext)) {
			try {
				LanguageDetailsReceiver languageDetailsReceiver = new LanguageDetailsReceiver(mContext);
				Intent languageDetailsIntent = new Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS);
				languageDetailsReceiver.mHandlerThread = new HandlerThread(languageDetailsReceiver.getClass().getSimpleName());
				languageDetailsReceiver.mHandlerThread.start();
				Handler handler = new Handler(languageDetailsReceiver.mHandlerThread.getLooper());
				// Preset to Locale.ROOT, so a reply without a language preference compares unequal
				// to ordinary locales.
				languageDetailsReceiver.detectedLocale = Locale.ROOT;
				// Delivery goes to the handler thread's Looper, so the receiver can run while this
				// thread is blocked in join.
				mContext.sendOrderedBroadcast(languageDetailsIntent, null, languageDetailsReceiver, handler, Activity.RESULT_OK, null, null);
				// join returns only after the receiver calls quit, which ends the HandlerThread's
				// loop.
				languageDetailsReceiver.mHandlerThread.join();
				Locale serverLocale = languageDetailsReceiver.detectedLocale;
				// Locale.equals is exact: Locale("en","US") matches a reported "en-US", but
				// Locale("en") does not.
				result = serverLocale.equals(locale);
				mLogger.debug("Call #GET_LANGUAGE_DETAILS. input = {}, lang string = {}, return = {}", locale, serverLocale, result);
			} catch (InterruptedException e) {
				// An interrupted wait is reported as unsupported.
				result = false;
			}
		}
		return result;
	}
}
