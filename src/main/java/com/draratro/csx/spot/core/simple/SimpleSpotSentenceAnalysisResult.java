/*
 * Carries a simplified sentence analysis: the recognition result, word positions, the detected
 * tense and action, the segmented words and the detected genres. Callers build it with the
 * implicit no-argument constructor and setters, and fill the word and genre lists through the
 * lists returned by their getters, since neither list has a setter. clone copies the nested
 * recognition, tense and action objects. The word and genre objects stay shared between copies.
 */
package com.draratro.csx.spot.core.simple;

import com.draratro.csx.sagent.common.util.common.Transportable;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple Spot Bot用に簡略化された文解析結果<br>
 * コアでは保持しないオブジェクトへの参照も保持しておらず、
 * ひたすら外部への公開用に用意されたクラスなため、外部からnewすることができる。<br>
 *
 */
public final class SimpleSpotSentenceAnalysisResult implements Transportable {

	// 簡略化されたSpeechRecognitionResult
	private SimpleSpotSpeechRecognitionResult mSpeechRecognitionResult = null;

	// インデックスは-1だと意味なし
	private int mSearchWordIndex = -1;
	/**
	 * Index -1 means no such word, and the matching length stays 0 in that case.
	 */
	private int mTenseWordIndex = -1;
	private int mTenseWordLength = 0;
	private int mActionWordIndex = -1;
	private int mActionWordLength = 0;

	// null意味なし
	private SimpleSpotSentenceAnalysisResultTense mTense = null;
	/**
	 * A null tense or action means none was found.
	 */
	private SimpleSpotSentenceAnalysisResultAction mAction = null;

	// 入力文章を分かち書きした結果を保持
	private List<SimpleSpotSentenceAnalysisResultWord> mWords = new ArrayList<SimpleSpotSentenceAnalysisResultWord>();
	/**
	 * Initialized here and never replaced except in clone, so getGenres never returns null.
	 */
	private List<SimpleSpotSentenceAnalysisResultGenre> mGenres = new ArrayList<SimpleSpotSentenceAnalysisResultGenre>();

	/**
	 * コピーして返す。WordsとGenresはリストのみ複製する。
	 */
	@Override
	public SimpleSpotSentenceAnalysisResult clone() {
		// The two lists are copied, but the Word and Genre objects in them are shared, so
		// increaseScore on a copy's word also changes the original's.
		final SimpleSpotSentenceAnalysisResult r = new SimpleSpotSentenceAnalysisResult();
		r.mSpeechRecognitionResult = (mSpeechRecognitionResult == null) ? null : mSpeechRecognitionResult.clone();
		r.mSearchWordIndex = mSearchWordIndex;
		r.mTenseWordIndex = mTenseWordIndex;
		r.mTenseWordLength = mTenseWordLength;
		r.mActionWordIndex = mActionWordIndex;
		r.mActionWordLength = mActionWordLength;
		// Tense.clone reads its Calendar, so cloning throws NullPointerException when the tense
		// was built with a null calendar.
		r.mTense = (mTense == null) ? null : mTense.clone();
		r.mAction = (mAction == null) ? null : mAction.clone();
		r.mWords = new ArrayList<SimpleSpotSentenceAnalysisResultWord>(mWords);
		r.mGenres = new ArrayList<SimpleSpotSentenceAnalysisResultGenre>(mGenres);
		return r;
	}

	public SimpleSpotSentenceAnalysisResultAction getAction() {
		return mAction;
	}

	public int getActionWordIndex() {
		return mActionWordIndex;
	}

	public int getActionWordLength() {
		return mActionWordLength;
	}

	public List<SimpleSpotSentenceAnalysisResultGenre> getGenres() {
		// Returns the live list, not a copy; adding to it changes this result directly.
		return mGenres;
	}

	public int getSearchWordIndex() {
		return mSearchWordIndex;
	}

	public SimpleSpotSpeechRecognitionResult getSpeechRecognitionResult() {
		return mSpeechRecognitionResult;
	}

	public SimpleSpotSentenceAnalysisResultTense getTense() {
		return mTense;
	}

	public int getTenseWordIndex() {
		return mTenseWordIndex;
	}

	public int getTenseWordLength() {
		return mTenseWordLength;
	}

	public List<SimpleSpotSentenceAnalysisResultWord> getWords() {
		// Returns the live list, as getGenres does; callers fill in the segmented words this way.
		return mWords;
	}

	public void setAction(SimpleSpotSentenceAnalysisResultAction action) {
		this.mAction = action;
	}

	public void setActionWordIndex(int actionWordIndex) {
		this.mActionWordIndex = actionWordIndex;
	}

	public void setActionWordLength(int actionWordLength) {
		this.mActionWordLength = actionWordLength;
	}

	public void setSearchWordIndex(int searchWordIndex) {
		this.mSearchWordIndex = searchWordIndex;
	}

	public void setSpeechRecognitionResult(SimpleSpotSpeechRecognitionResult speechRecognitionResult) {
		this.mSpeechRecognitionResult = speechRecognitionResult;
	}

	public void setTense(SimpleSpotSentenceAnalysisResultTense tense) {
		this.mTense = tense;
	}

	public void setTenseWordIndex(int tenseWordIndex) {
		this.mTenseWordIndex = tenseWordIndex;
	}

	public void setTenseWordLength(int tenseWordLength) {
		this.mTenseWordLength = tenseWordLength;
	}
}
