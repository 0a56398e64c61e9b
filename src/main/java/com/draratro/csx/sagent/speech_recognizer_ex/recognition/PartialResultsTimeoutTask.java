/*
 * Runs on the listener's Handler when no newer usable partial result has arrived within the
 * timeout, and delivers the stored partial result as the final one.
 */
package com.draratro.csx.sagent.speech_recognizer_ex.recognition;

import static com.draratro.csx.sagent.speech_recognizer_ex.recognition.GoogleRecognizer.LOGGER;

/**
 * 音声認識結果の部分結果を閾値時間保持し続けるために、このクラスをタスククラスに指定します。
 * このタスクが呼び出されたとき初めて、音声認結果の部分結果を呼び出し元に返します。
 * タスクがメインスレッドで実行される時に前に音声認識の部分結果を受信したらタスクの呼び出しが停止されます。
 *
 * @see android.speech.RecognitionListener#onPartialResults(android.os.Bundle)
 */
final class PartialResultsTimeoutTask implements Runnable {
	/**
	 * 音声認識結果の部分結果を受信するクラスのオブジェクトを保持します。
	 */
	private final GoogleRecognitionListener owner;

	/**
	 * オーナーを指定して生成します。
	 */
	public PartialResultsTimeoutTask(GoogleRecognitionListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		LOGGER.debug("partialResultsTimeout");

		// The recognizer is stopped first, so the session is shut down before the caller receives
		// the result.
		this.owner.owner.stop();

		GoogleRecognitionListener.logResults("PartialResultsTimeout", owner.partialResults, owner.partialConfidences);

		// The lists are read from the listener when the task runs, so they are the ones stored by
		// the most recent usable partial result.
		this.owner.callback.onResults(this.owner.partialResults, this.owner.partialConfidences);

		LOGGER.debug("partialResultsTimeout return");
	}
}
