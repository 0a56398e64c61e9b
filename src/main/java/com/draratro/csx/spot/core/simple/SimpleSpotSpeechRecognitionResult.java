/*
 * Wraps the list of recognized sentences in one result object. clone copies the list but shares
 * its sentence objects.
 */
package com.draratro.csx.spot.core.simple;

import com.draratro.csx.sagent.common.util.common.Transportable;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple Spot Bot用に簡略化された音声認識結果<br>
 * コアでは保持しないオブジェクトへの参照を保持しておらず、
 * ひたすら外部への公開用に用意されたクラスなため、外部からnewすることができる。<br>
 *
 */
public final class SimpleSpotSpeechRecognitionResult implements Transportable {

	private List<SimpleSpotSpeechRecognitionResultSentence> mSentences = null;

	/**
	 * @param sentences nullは不可能
	 */
	public SimpleSpotSpeechRecognitionResult(List<SimpleSpotSpeechRecognitionResultSentence> sentences) {
		// Stores the caller's list itself, so later changes to that list show through
		// getSentences.
		mSentences = sentences;
	}

	/**
	 * Sentencesはシャローコピーとなる。ただし、Sentence型自体が不変型であるため、問題ない。
	 */
	@Override
	public SimpleSpotSpeechRecognitionResult clone() {
		// A null list throws NullPointerException here, because the ArrayList copy constructor
		// needs a collection.
		return new SimpleSpotSpeechRecognitionResult(new ArrayList<SimpleSpotSpeechRecognitionResultSentence>(
				mSentences));
	}

	public List<SimpleSpotSpeechRecognitionResultSentence> getSentences() {
		return mSentences;
	}
}
