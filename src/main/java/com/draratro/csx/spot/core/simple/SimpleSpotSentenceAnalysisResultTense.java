/*
 * Holds a detected tense, the time computed for it and its score, all set by the constructor.
 * clone creates a new Calendar with the same instant and time zone, so the copy is safe to change.
 */
package com.draratro.csx.spot.core.simple;

import com.draratro.csx.sagent.common.util.common.Transportable;

import java.util.Calendar;

/**
 * 簡略化された文解析結果: 指示された時刻、フィールド
 * コアでは保持しないオブジェクトへの参照を保持しておらず、
 * ひたすら外部への公開用に用意されたクラスなため、外部からnewすることができる。<br>
 *
 */
public final class SimpleSpotSentenceAnalysisResultTense implements Transportable {

	public static enum Tense implements Transportable {
		/** 時刻情報無し */
		NONE,
		/** 現在 */
		CURRENT,
		/** 過去 */
		PAST,
		/** 未来 */
		FUTURE;
	}

	public static final float DEFAULT_SCORE = 1.0f;

	private float mScore = DEFAULT_SCORE;
	private Calendar mCalendar = null;
	/**
	 * The constructor overwrites NONE even with a null argument.
	 */
	private Tense mTense = Tense.NONE;

	/**
	 * @param score 解析スコア
	 * @param calendar 特定のCalendarで計算した時刻
	 * @param tense 現在、未来、過去
	 */
	public SimpleSpotSentenceAnalysisResultTense(float score, Calendar calendar, Tense tense) {
		mScore = score;
		mCalendar = calendar;
		mTense = tense;
	}

	/**
	 * クローンして返す。ただし、Calendarは中身の値コピーのみ
	 */
	@Override
	public SimpleSpotSentenceAnalysisResultTense clone() {
		// Calendar.getInstance uses the default locale, so only the instant and time zone are
		// carried over, not locale settings such as the first day of the week.
		final Calendar cal = Calendar.getInstance();
		// A null calendar throws NullPointerException here.
		cal.setTime(mCalendar.getTime());
		cal.setTimeZone(mCalendar.getTimeZone());

		return new SimpleSpotSentenceAnalysisResultTense(mScore, cal, mTense);
	}

	public Calendar getCalendar() {
		// Returns the stored Calendar itself, so changing it changes this result.
		return mCalendar;
	}

	public float getScore() {
		return mScore;
	}

	public Tense getTense() {
		return mTense;
	}
}
