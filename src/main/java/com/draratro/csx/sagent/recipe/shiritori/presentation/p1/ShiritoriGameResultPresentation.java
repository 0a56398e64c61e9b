/*
 * Declares a read-only view of a finished shiritori game's outcome: a progress percentage, the
 * turn count reached, the turns needed to clear, the total character count of the words, and a
 * result kind. Subclasses supply every value, and this type fixes only the getters.
 */
package com.draratro.csx.sagent.recipe.shiritori.presentation.p1;

import com.draratro.csx.sagent.common.util.common.Transportable;
import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;

/**
 * しりとりで、VoiceSelectorにおけるPresentation。 しりとり終了時に返答するべきメッセージを決定するために、
 * しりとりのゲーム結果を保持。
 */
public abstract class ShiritoriGameResultPresentation extends BasePresentation
{
    /**
     * アプリ終了時点の結果種別
     */
    public static enum ResultTypes implements Transportable
    {
        USER_WIN,
        COM_WIN,
        /**
         * CONTINUE is also the value the implementation in this package reports until a result is
         * set.
         */
        CONTINUE
    }

    /**
     * ゲーム進捗
     *
     * @return 進捗率（%）
     */
    public abstract int getGmaeProgressPercentage();

    /**
     * しりとり終了時点でのターン数。
     *
     * @return しりとり終了時点でのターン数
     */
    public abstract int getFinishedTurnCount();

    /**
     * ゲームターンのクリアに必要なターン数
     *
     * @return ゲームターンのクリアに必要なターン数
     */
    public abstract int getGameClearTurnCount();

    /**
     * @return 単語の文字数合計
     */
    public abstract int getTotalCharCount();

    /**
     * @return アプリ終了時点の結果種別
     */
    public abstract ResultTypes getResult();
}
