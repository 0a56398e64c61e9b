/*
 * Runs one Android SpeechRecognizer session at a time and reports through a RecognitionListener2.
 * startRecognition first stops any previous session, then creates a new SpeechRecognizer with a
 * fresh GoogleRecognitionListener, builds a free-form recognition intent for the requested locale,
 * and starts listening. stop and close both tear the recognizer down, and the listener calls back
 * into stop and uses mContext for toasts. The value given to setServerUrl is kept in language and
 * joined with the caller's audio path to form the recording path.
 */
package com.draratro.csx.sagent.speech_recognizer_ex.recognition;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.draratro.csx.sagent.speech_recognizer_ex.BaseSpeechRecognizer;
import com.draratro.csx.sagent.speech_recognizer_ex.RecognitionError;
import com.draratro.csx.sagent.speech_recognizer_ex.RecognitionListener2;
import com.draratro.csx.sagent.speech_recognizer_ex.RecognizerEngine;
import com.draratro.csx.sagent.speech_recognizer_ex.UnsupportedEngineException;
import com.draratro.csx.sagent.util.common.TraceEvent;
import com.draratro.csx.sagent.util.log.LogFileWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Locale;

/**
 * 指定された言語で音声認識を実行するクラスです。
 * Googleの音声認識をに音声認識のリクエストを投げて、認識結果とステータスメッセージを受信できます。
 */
public final class GoogleRecognizer extends BaseSpeechRecognizer {
	/**
	 * SpeechRecognizerオブジェクトです。
	 */
	private SpeechRecognizer recognizer;

	/**
	 * setServerUrl()で設定されたパスです。録音ファイルのパスの組み立てに使用されます。
	 */
	private String language;

	/**
	 * 呼び出し元パッケージのコンテキストです。
	 */
	final Context mContext;

	/**
	 * 音声認識エンジンの種別です。
	 */
	private final RecognizerEngine engineType;

	/**
	 * ログクラスのオブジェクトです。
	 */
	static final Logger LOGGER = LoggerFactory.getLogger(GoogleRecognizer.class.getSimpleName());

	/**
	 * 音声認識クラスを作成します。
	 *
	 * @param contextToUse  アプリケーションコンテキスト
	 * @param engineType    クラウドエンジン
	 */
	public GoogleRecognizer(Context contextToUse, RecognizerEngine engineType) {
		// Only GOOGLE is accepted; any other engine throws UnsupportedEngineException, and a null
		// engineType fails at the switch with NullPointerException.
		switch (engineType) {
		case GOOGLE:
			this.mContext = contextToUse;
			this.engineType = engineType;
			break;
		default:
			throw new UnsupportedEngineException(engineType.toString());
		}
	}

	/**
	 * Google調整アプリが音声認識のサービスを提供可能かどかを判定します。
	 *
	 * @param context     呼び出し元アプリのコンテキスト
	 * @return Google調整アプリが音声認識のサービスを提供可能ならtrue、提供不可ならfalse
	 *
	 */
	public static boolean isGoogleAppSupported(Context context) {
		boolean result = false;
		try {
			// If the package is missing, NameNotFoundException is thrown and result stays false.
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.google.android.googlequicksearchbox", 0);
			// The app counts as supported when its version code is 300306140 or higher.
			result = !(300306140 > packageInfo.versionCode);
			LOGGER.debug("Google quick search app verion, packagename = {}, code = {}, isSupported = {}", "com.google.android.googlequicksearchbox", packageInfo.versionCode, result);
		} catch (PackageManager.NameNotFoundException e) {
			// GoogleQuickSearchApp is not installed.
			LOGGER.debug("GoogleQuickSearchApp is not install.");
		}
		return result;
	}

	/**
	 * 言語コードを組み立てる関数です。
	 * 例) Localeがen_US → String型の言語コードにするとen-US
	 *
	 * @param locale
	 * @return 言語コード
	 */
	private static String buildLanguageTag(Locale locale) {
		StringBuilder languageTag = new StringBuilder();
		String language = locale.getLanguage();
		// The country is appended only after a non-empty language, so Locale("en","US") gives
		// "en-US" and Locale("ja") gives "ja". A locale with no language gives an empty string
		// even if it has a country.
		if (language != null && language.length() > 0) {
			languageTag.append(language);
			String country = locale.getCountry();
			if (country != null && country.length() > 0) {
				languageTag.append('-').append(country);
			}
		}
		return languageTag.toString();
	}

	/**
	 * Any earlier session is stopped first, and the caller is told it is ready before availability
	 * is checked. An unavailable service therefore yields onReadyForSpeech followed by
	 * onError(ERROR_CLIENT).
	 */
	@Override
	public final void startRecognition(Locale locale, String audioFilePath, RecognitionListener2 recognitionListener) {
		// 当クラスの呼び出し履歴をログに記録
		LOGGER.debug("startRecognize({})", buildLanguageTag(locale));

		// 以前のセッションが継続中かもしれないので中止する
		stop();

		// 音声入力の準備完了通知
		recognitionListener.onReadyForSpeech();

		// 音声認識サービスが利用できなければエラーを通知
		if (!SpeechRecognizer.isRecognitionAvailable(mContext)) {
			// No recognizer is created on this path, so recognizer stays null and a later stop
			// does nothing.
			recognitionListener.onError(RecognitionError.ERROR_CLIENT);
		} else {
			recognizer = SpeechRecognizer.createSpeechRecognizer(mContext);
			// The recording path is built from the setServerUrl value and the caller's path; the
			// listener treats a null path as no recording.
			String fullAudioFilePath = joinPath(language, audioFilePath);
			// A new listener per session gives each session its own buffer, partial-result state
			// and timer.
			recognizer.setRecognitionListener(new GoogleRecognitionListener(this, recognitionListener, fullAudioFilePath));
			// 音声認識を実行するためのインテントを作成
			Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			// 認識する言語を指定
			intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, buildLanguageTag(locale));
			// FreeForm言語モデルを明示的に指定
			intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			// 呼び出しパッケージ名を指定
			intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, mContext.getPackageName());
			// 部分認識結果の通知を有効にする
			intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
			// This extra is added only when the installed Google app passes the version check.
			if (isGoogleAppSupported(mContext)) {
				intent.putExtra("android.speech.extra.EXTRA_ADDITIONAL_LANGUAGES", new String[] {});
			}
			// 音声認識を実行
			LogFileWriter.write(TraceEvent.C_MyRecognitionListener_startRecognize);
			try {
				recognizer.startListening(intent);
			} catch (SecurityException exception) {
				LOGGER.error("ACCESS PERMISSION ERROR!!");
				// A SecurityException from startListening is reported as ERROR_CLIENT; the
				// recognizer stays assigned until the next stop.
				recognitionListener.onError(RecognitionError.ERROR_CLIENT);
			}
		}
	}

	@Override
	public final void setServerUrl(String path) {
		// The value is only stored here; startRecognition reads it when building the recording
		// path.
		this.language = path;
	}

	@Override
	public final void close() {
		LOGGER.debug("close()");

		// 音声認識を停止
		stop();
	}

	@Override
	public final RecognizerEngine getEngine() {
		return engineType;
	}

	@Override
	public final String getServerUrl() {
		return this.language;
	}

	/**
	 * 処理の進行状態に関わらず音声認識サービスをシャットダウンします。
	 * 音声認識サービスが既にシャットダウンされている場合は何も処理しません。
	 */
	@Override
	public final void stop() {
		LOGGER.debug("stop");
		// Clearing recognizer at the end makes repeated calls do nothing, which matters because
		// the listener, the timeout task and startRecognition all call stop.
		if (recognizer != null) {
			recognizer.stopListening();
			// destroy is guarded, so a recognizer that was already destroyed only produces an
			// error log.
			try {
				// 既にdestroy()された場合でもエラーにならないようにする対策
				recognizer.destroy();
			} catch (IllegalArgumentException e) {
				LOGGER.error("already destroyed {}", e);
			}
			recognizer = null;
		}
	}
}
