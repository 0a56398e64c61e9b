package com.draratro.csx.sagent.recipe.core.dialog;

/**
 * 対話メッセージクラス
 */
public final class DialogMessage {

    /**
     * 音声読み上げテキスト
     */
    public String mSentence;

    /**
     * 読み仮名テキストの配列
     */
    public String[] readings;

    /**
     * 表示テキスト
     */
    public String mDispText;

    /**
     * 表示テキストの読み
     */
    public String[] dispReadings;

    /**
     * 無音時間
     */
    public Long mSilenceDuration;

    /**
     * 音声読み上げを伴わないテキストの場合 true
     */
    public Boolean mIsRemarks;
}
