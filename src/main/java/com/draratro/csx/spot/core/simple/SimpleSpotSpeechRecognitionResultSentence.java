/*
 * Holds one recognized sentence text and its confidence score, set once by the constructor. Either
 * value may be null.
 */
package com.draratro.csx.spot.core.simple;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * Simple Spot Bot用に簡略化された音声認識結果: 各文<br>
 * コアでは保持しないオブジェクトへの参照を保持しておらず、
 * ひたすら外部への公開用に用意されたクラスなため、外部からnewすることができる。<br>
 *
 */
public final class SimpleSpotSpeechRecognitionResultSentence implements Transportable {

	/** nullの可能性あり */
	private String mText = null;

	/** 信頼度スコア */
	private Float mConfidenceScore = null;

	/**
	 * コンストラクタは全てのメンバを引数に取る。
	 */
	public SimpleSpotSpeechRecognitionResultSentence(String text, Float score) {
		mText = text;
		// The boxed Float lets a missing score be null, not 0.
		mConfidenceScore = score;
	}

	public Float getConfidenceScore() {
		return mConfidenceScore;
	}

	public String getText() {
		return mText;
	}
}
