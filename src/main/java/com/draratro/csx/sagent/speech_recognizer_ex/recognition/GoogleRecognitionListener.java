/*
 * Bridges Android speech recognition callbacks to a RecognitionListener2 callback. It can also
 * record the received audio to a WAV file, and it can turn a partial result into the final answer
 * after a quiet period. GoogleRecognizer creates one instance per session. onReadyForSpeech
 * allocates the audio buffer, onBufferReceived fills it, and onEndOfSpeech writes a header plus
 * the bytes to audioFile. Each usable partial result is stored in partialResults and
 * partialConfidences and reschedules a PartialResultsTimeoutTask on handler, which reads those
 * fields when it fires. onResults and onError cancel the pending task and stop the owner before
 * reporting.
 */
package com.draratro.csx.sagent.speech_recognizer_ex.recognition;

import static com.draratro.csx.sagent.speech_recognizer_ex.recognition.GoogleRecognizer.LOGGER;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.widget.Toast;

import com.draratro.csx.sagent.common.util.common.ValueHolder;
import com.draratro.csx.sagent.speech_recognizer_ex.RecognitionError;
import com.draratro.csx.sagent.speech_recognizer_ex.RecognitionListener2;
import com.draratro.csx.sagent.speech_recognizer_ex.WavWriter;
import com.draratro.csx.sagent.util.common.TraceEvent;
import com.draratro.csx.sagent.util.log.LogFileWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 音声認識結果を受信するためのリスナークラスです。
 * 音声認識が完了すると、RecognitionListenerオブジェクトの以下のメソッドが呼び出されます。
 *
 * @see android.speech.RecognitionListener#onReadyForSpeech(Bundle params)
 * @see android.speech.RecognitionListener#onBeginningOfSpeech()
 * @see android.speech.RecognitionListener#onRmsChanged(float rmsdB)
 * @see android.speech.RecognitionListener#onBufferReceived(byte[] buffer)
 * @see android.speech.RecognitionListener#onEndOfSpeech()
 * @see android.speech.RecognitionListener#onPartialResults(Bundle partialResults)
 * @see android.speech.RecognitionListener#onResults(Bundle results)
 * @see android.speech.RecognitionListener#onError(int error)
 * @see android.speech.RecognitionListener#onEvent(int eventType, Bundle params)
 */
public final class GoogleRecognitionListener implements RecognitionListener {
	/**
	 * 部分認識結果を指定時間保持し続けるためのハンドラーです。
	 */
	private final Handler handler;
	/**
	 * 音声認識サービスのクラスのオブジェクトです。
	 */
	final GoogleRecognizer owner;
	/**
	 * 部分認識結果を指定時間保持し続けるために、部分認識結果が得られてから呼び出し元に結果を返すまでの挙動を実装したタスククラスのオブジェクトです。
	 */
	private final Runnable timeoutTask;
	/**
	 * 出力する録音ファイルのオブジェクトです。
	 */
	private final File audioFile;
	/**
	 * 部分結果を受信してから音声認識結果を返却する時間の閾値です。
	 * 部分結果の返却後もこの閾値が経過するまでに部分結果が返却されなければ部分結果を呼び出し元に返します。
	 * 閾値が経過する前に部分結果が返却されたら、閾値をリセットして経過を待ちます。
	 */
	private long timeoutMillis;
	/**
	 * 音声認識結果を呼び出し元に返すためのリスナーのオブジェクトです。
	 */
	final RecognitionListener2 callback;
	/**
	 * 音声認識結果の部分結果です。
	 */
	List<String> partialResults;
	/**
	 * Confidences matching partialResults, in the scale produced by extractConfidences; written
	 * together with partialResults and read by PartialResultsTimeoutTask.
	 */
	List<Integer> partialConfidences;
	/**
	 * 格納された音声データを記録するバッファです。
	 */
	private ByteArrayOutputStream audioBuffer;
	/**
	 * 出力する音声ファイルのパスです。
	 */
	private final String audioFilePath;

	/**
	 * 音声認識結果リスナーのオブジェクトを生成します。
	 *
	 * @param owner         音声認識サービスのクラスのオブジェクト
	 * @param callback      音声認識結果を呼び出し元に返すためのリスナー
	 * @param audioFilePath 出力する録音ファイルのパス。録音しない場合はnull
	 */
	public GoogleRecognitionListener(GoogleRecognizer owner, RecognitionListener2 callback, String audioFilePath) {
		// Quiet period in milliseconds after the latest usable partial result before it is
		// returned as the final result; any value of 0 or more enables this in onPartialResults.
		this.timeoutMillis = 2000;// 2sec
		this.owner = owner;
		this.timeoutTask = new PartialResultsTimeoutTask(this);
		// A Handler built with no Looper argument binds to the current thread's Looper, so the
		// listener must be created on a thread that has one, and the timeout task later runs on
		// that thread.
		this.handler = new Handler();
		this.callback = callback;
		// A null path disables recording: audioBuffer is then never allocated, so onBufferReceived
		// and onEndOfSpeech skip all buffer and file work.
		this.audioFile = (audioFilePath == null) ? null : new File(audioFilePath);
		this.audioFilePath = audioFilePath;
	}

	/**
	 * 認識されたリストの内容をダンプします。
	 */
	static void logResults(String label, List<String> results, List<Integer> confidences) {
		// A missing list is logged with a size of null instead of failing.
		LOGGER.info("{}: {} results, {} confidences",
				label,
				results == null ? null : results.size(),
						confidences == null ? null : confidences.size());
		for (int i = 0; results != null && i < results.size(); i++) {
			// When confidences is shorter than results, missing entries are logged as "not
			// present"; for example, 3 results with 2 confidences mark index 2 that way.
			LOGGER.info("{}: {}: {},{}",
					label,
					i, results.get(i),
					confidences == null ? null : (confidences.size() <= i) ? "not present" : confidences.get(i));
		}
	}

	/**
	 * 認識結果の信頼度を1000倍した整数のリストに変換します。負の信頼度は-1になります。
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private static List<Integer> extractConfidences(Bundle results) {
		List<Integer> confidences = new ArrayList<Integer>();
		// A bundle with no score array yields an empty list, not null.
		float[] sourceConfidences = results.getFloatArray(SpeechRecognizer.CONFIDENCE_SCORES);
		if (sourceConfidences != null) {
			for (int i = 0; i < sourceConfidences.length; i++) {
				// Scores are multiplied by 1000 and truncated, so 0.8765 becomes 876; any negative
				// score becomes -1.
				confidences.add((sourceConfidences[i] >= 0.0f) ? Float.valueOf(sourceConfidences[i] * 1000.0f).intValue() : -1);
			}
		}
		return confidences;
	}


	@Override
	public final void onBeginningOfSpeech() {
		LOGGER.debug("startOfSpeech");
		LogFileWriter.write(TraceEvent.C_MyRecognitionListener_onBeginningOfSpeech);
		this.callback.onBeginningOfSpeech();
	}

	@Override
	public final void onBufferReceived(byte[] buffer) {
		// audioBuffer exists only when a recording path was given and onReadyForSpeech has run;
		// otherwise received audio is dropped.
		if (this.audioBuffer != null) {
			try {
				this.audioBuffer.write(buffer);
			} catch (IOException e) {
				// A write failure only shows a toast; that chunk is lost and recording continues.
				Toast.makeText(this.owner.mContext, String.format("音声をバッファに保存できません。"), Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public final void onEndOfSpeech() {
		LOGGER.debug("endOfSpeech");
		LogFileWriter.write(TraceEvent.C_MyRecognitionListener_onEndOfSpeech);
		// The callback is notified before any file I/O, so writing the recording does not delay
		// it.
		this.callback.onEndOfSpeech();

		// 録音データ処理
		if (this.audioBuffer != null && this.audioBuffer.size() > 0) {
			// ファイルを開く
			ValueHolder<FileOutputStream> fileOutputStreamHolder = openAudioFile(this.audioFile);

			// The holder's value stays null when the file could not be created, and nothing is
			// written then.
			if (fileOutputStreamHolder != null && fileOutputStreamHolder.getValue() != null) {
				// 保存されている音声をファイルに書き込む
				try {
					// The header is sized from the buffered byte count and written ahead of the
					// raw buffered bytes.
					fileOutputStreamHolder.getValue().write(WavWriter.createWavHeader(this.audioBuffer.size()));
					fileOutputStreamHolder.getValue().write(this.audioBuffer.toByteArray());
					audioBuffer.close();
				} catch (IOException e) {
					Toast.makeText(
							this.owner.mContext,
							String.format("録音ファイル %s に書き込めません。", this.audioFilePath),
							Toast.LENGTH_LONG).show();
				}
			}

			// Closing is a separate step, so the stream is closed even when a write above failed.
			if (fileOutputStreamHolder != null && fileOutputStreamHolder.getValue() != null) {
				// ファイルを閉じる
				try {
					fileOutputStreamHolder.getValue().close();
				} catch (IOException e) {
					Toast.makeText(
							this.owner.mContext,
							String.format("録音ファイル %s をクローズできません。", this.audioFilePath),
							Toast.LENGTH_LONG).show();
				}
				// Clearing the holder drops the reference to the closed stream.
				fileOutputStreamHolder.setValue(null);
			}
		}
	}

	/**
	 * 録音ファイルをオープンします。 関連するフォルダがなければ自動的に生成します。
	 *
	 * @param audioFile オープン対象の録音ファイル
	 * @return 開いた出力ストリームを保持するオブジェクト。開けなかった場合は値がnull
	 */
	private ValueHolder<FileOutputStream> openAudioFile(File audioFile) {
		// The holder starts empty and is filled only when FileOutputStream succeeds, so callers
		// must check its value.
		ValueHolder<FileOutputStream> fileOutputStreamHolder = new ValueHolder<FileOutputStream>(null);

		// 書き込み先のフォルダがなければ作成
		if (!audioFile.getParentFile().exists()) audioFile.getParentFile().mkdirs();

		// 出力ファイルを開く
		try {
			// Opening a FileOutputStream this way truncates any existing file at this path.
			fileOutputStreamHolder.setValue(new FileOutputStream(audioFile));
		} catch (FileNotFoundException e) {
			// 出力ファイルが開けなければエラーを表示
			Toast.makeText(
					this.owner.mContext,
					String.format("録音ファイル %s を作成できません。", this.audioFilePath),
					Toast.LENGTH_LONG).show();
		}

		return fileOutputStreamHolder;
	}

	@Override
	public final void onError(int error) {
		LOGGER.error("error {} {}", error, toRecognitionError(error));
		LogFileWriter.write(TraceEvent.C_MyRecognitionListener_onError);
		// The pending partial-result timeout is cancelled first, so it cannot deliver a result
		// after the error.
		handler.removeCallbacks(timeoutTask);
		// Stopping the owner tears down this session's SpeechRecognizer before the caller hears of
		// the error.
		this.owner.stop();
		this.callback.onError(toRecognitionError(error));
	}

	/**
	 * Maps each platform SpeechRecognizer error code to the RecognitionError of the same name; any
	 * other code yields ERROR_UNKNOWN.
	 */
	private static RecognitionError toRecognitionError(int error) {
		RecognitionError recognitionError = RecognitionError.ERROR_UNKNOWN;
		switch (error) {
		case SpeechRecognizer.ERROR_AUDIO:
			recognitionError = RecognitionError.ERROR_AUDIO;
			break;
		case SpeechRecognizer.ERROR_CLIENT:
			recognitionError = RecognitionError.ERROR_CLIENT;
			break;
		case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
			recognitionError = RecognitionError.ERROR_INSUFFICIENT_PERMISSIONS;
			break;
		case SpeechRecognizer.ERROR_NETWORK:
			recognitionError = RecognitionError.ERROR_NETWORK;
			break;
		case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
			recognitionError = RecognitionError.ERROR_NETWORK_TIMEOUT;
			break;
		case SpeechRecognizer.ERROR_NO_MATCH:
			recognitionError = RecognitionError.ERROR_NO_MATCH;
			break;
		case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
			recognitionError = RecognitionError.ERROR_RECOGNIZER_BUSY;
			break;
		case SpeechRecognizer.ERROR_SERVER:
			recognitionError = RecognitionError.ERROR_SERVER;
			break;
		case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
			recognitionError = RecognitionError.ERROR_SPEECH_TIMEOUT;
			break;
		default:
			recognitionError = RecognitionError.ERROR_UNKNOWN;
			break;
		}
		return recognitionError;
	}

	@Override
	public final void onEvent(int eventType, Bundle params) {
	}

	@Override
	public final void onPartialResults(Bundle results) {
		LOGGER.debug("partialResult");
		// Either list may be null or empty; logResults and the loop below handle that.
		ArrayList<String> recognitions = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
		List<Integer> confidences = extractConfidences(results);

		logResults("PartialResults", recognitions, confidences);

		// 部分結果を保持しタイムアウト後に呼び出し元へ返す仕様場合は、部分結果を保持し直す
		if (Long.valueOf(0) <= timeoutMillis) { // 部分結果がタイムアウトする時間
			if (recognitions != null) {
				for (int i = 0; i < recognitions.size(); i++) {
					String recognition = recognitions.get(i);
					// Only a partial result with at least one non-empty string counts; an
					// all-empty update leaves the stored result and its timer untouched.
					if (recognition != null && 0 < recognition.length()) {
						// 部分的に保持しなおす必要がないかもしれないが、removeCallbacksしたタイミングで既に次のイベントが上がっていて
						// パラメタが悪化する可能性を初期化して潰す。
						partialResults = recognitions;
						partialConfidences = confidences;

						// 部分認識結果を指定時間（timeoutMillis）保持し続けるため、多重にイベントをポスティングしないように削除しておく
						handler.removeCallbacks(timeoutTask);

						logResults("PartialResultsPost", partialResults, partialConfidences);

						// 部分認識結果を指定時間（timeoutMillis）保持し続ける
						handler.postDelayed(timeoutTask, timeoutMillis);
						// One non-empty entry is enough, and the whole list, not just that entry,
						// is stored.
						break;
					}
				}
			}
		}
		LOGGER.debug("partialResult return");
	}

	@Override
	public final void onReadyForSpeech(Bundle params) {
		LOGGER.debug("readyForSpeech");
		LogFileWriter.write(TraceEvent.C_MyRecognitionListener_onReadyForSpeech);
		// The platform's ready event is forwarded through the callback's onPartialResults; the
		// callback's onReadyForSpeech is called earlier by GoogleRecognizer.startRecognition.
		this.callback.onPartialResults();
		// The buffer is reset for each ready event and allocated only when a recording path
		// exists.
		this.audioBuffer = null;
		if (this.audioFile != null) {
			this.audioBuffer = new ByteArrayOutputStream();
		}
	}

	@Override
	public final void onResults(Bundle results) {
		LOGGER.debug("finalResult");
		LogFileWriter.write(TraceEvent.C_MyRecognitionListener_onResults);
		// Cancelling the timeout keeps the held partial result from also being delivered after
		// these final results.
		handler.removeCallbacks(timeoutTask);

		List<String> recognitions = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
		List<Integer> confidences = extractConfidences(results);

		// The session is shut down before the caller is notified.
		this.owner.stop();

		// A null or empty final list is reported as ERROR_NO_MATCH instead of as an empty result.
		if (null == recognitions || recognitions.size() == 0) {
			LOGGER.error("recognition error");
			this.callback.onError(RecognitionError.ERROR_NO_MATCH);
		} else this.callback.onResults(recognitions, confidences);
	}

	@Override
	public final void onRmsChanged(float db) {
		// The level in dB is truncated toward zero, so -2.7 becomes -2.
		this.callback.onRmsChanged((int) db);
	}
}
