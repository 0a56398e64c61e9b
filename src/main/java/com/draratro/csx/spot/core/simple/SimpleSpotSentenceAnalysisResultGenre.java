/*
 * Holds a detected genre and its analysis score, both fixed by the constructor.
 */
package com.draratro.csx.spot.core.simple;

import com.draratro.csx.sagent.common.util.common.Transportable;

public final class SimpleSpotSentenceAnalysisResultGenre implements Transportable {

	public enum Genre implements Transportable {
		NONE,
		MOVIE,
		TV_SERIES,
		SPORTS,
		NEWS_INFO,
		ENTERTAINMENT,
		MUSIC,
		KIDS,
		TOPICS_DOCUMENTARY;
	}

	public static final float DEFAULT_SCORE = 1.0f;

	private Genre mGenre = null;
	/**
	 * The constructor always replaces this default with its score argument.
	 */
	private float mScore = DEFAULT_SCORE;

	/**
	 * @param score 解析スコア
	 * @param genre ジャンル
	 */
	public SimpleSpotSentenceAnalysisResultGenre(float score, Genre genre) {
		mScore = score;
		// Null is accepted and kept, as distinct from Genre.NONE.
		mGenre = genre;
	}

	public Genre getGenre() {
		return mGenre;
	}

	public float getScore() {
		return mScore;
	}
}
