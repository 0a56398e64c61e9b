/*
 * Represents one segmented word with its class, spelling and a score. The score can be adjusted
 * after construction, and the object keeps a list of related words. Callers change the spelling
 * and score in place, and the related words through the live list returned by its getter.
 */
package com.draratro.csx.spot.core.simple;

import com.draratro.csx.sagent.common.util.common.Transportable;

import java.util.ArrayList;
import java.util.List;

public final class SimpleSpotSentenceAnalysisResultWord implements Transportable {

	public enum WordClass implements Transportable {
		UNIZUE_NOUN,
		TENSE_NOUN,
		NUM_NOUN,
		OTHER_NOUN,
		VERB,
		OTHER_WORD_CLASS;
	}

	public static final float MIN_SCORE = -99999.0f;

	public static final float DEFAULT_SCORE = 1.0f;

	/**
	 * Starts at zero, but the constructor always sets it to its score argument.
	 */
	private float mScore = 0.0f;
	private WordClass mWordClass = null;
	private String mSpell = null;

	/**
	 * The list is never replaced, so getRelatedWords always returns this same list.
	 */
	private List<SimpleSpotSentenceAnalysisResultWord> mRelatedWords = new ArrayList<SimpleSpotSentenceAnalysisResultWord>();

	/**
	 * @param score 解析スコア
	 * @param wordClass 単語のクラス
	 * @param spell 単語の綴り
	 */
	public SimpleSpotSentenceAnalysisResultWord(float score, WordClass wordClass, String spell) {
		mScore = score;
		mWordClass = wordClass;
		mSpell = spell;
	}

	public List<SimpleSpotSentenceAnalysisResultWord> getRelatedWords() {
		return mRelatedWords;
	}

	public float getScore() {
		return mScore;
	}

	/**
	 * 単語の綴り
	 */
	public String getSpell() {
		return mSpell;
	}

	public WordClass getWordClass() {
		return mWordClass;
	}

	public void increaseScore(float scoreDiff) {
		// The change is added, so it may be negative: 1.0 plus -0.5 gives 0.5.
		mScore += scoreDiff;
	}

	public void setSpell(String spell) {
		mSpell = spell;
	}
}
