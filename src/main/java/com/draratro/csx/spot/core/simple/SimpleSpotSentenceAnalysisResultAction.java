/*
 * Holds a detected action together with its analysis score; both are fixed by the constructor and
 * copied by clone.
 */
package com.draratro.csx.spot.core.simple;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * 簡略化された文解析結果: 実行されるアクション<br>
 * コアでは保持しないオブジェクトへの参照を保持しておらず、
 * ひたすら外部への公開用に用意されたクラスなため、外部からnewすることができる。<br>
 *
 */
public final class SimpleSpotSentenceAnalysisResultAction implements Transportable {

	/**
	 * Used only as the field's initial value, which the constructor always overwrites.
	 */
	public static final float DEFAULT_SCORE = 1.0f;

	public static enum Action implements Transportable {
		/** アクション無し */
		NONE,
		/** チャネル変更 */
		CHANGE_CHANNEL,
		/** 再生 */
		PLAY,
		/** リッスン */
		LISTEN,
		/** 録画 */
		RECORD,
		/** アプリ起動 */
		LAUNCH,
		/** 検索 */
		SEARCH;
	}

	/**
	 * The constructor accepts null, so getAction can return null as well as NONE.
	 */
	private Action mAction = null;
	private float mScore = DEFAULT_SCORE;

	/**
	 * コンストラクタは全てのメンバを引数に取る。
	 */
	public SimpleSpotSentenceAnalysisResultAction(float score, Action action) {
		mScore = score;
		mAction = action;
	}

	@Override
	public final SimpleSpotSentenceAnalysisResultAction clone() {
		// A shallow copy is enough here, because both fields are a primitive and an enum constant.
		return new SimpleSpotSentenceAnalysisResultAction(mScore, mAction);
	}

	public Action getAction() {
		return mAction;
	}

	public float getScore() {
		return mScore;
	}
}
