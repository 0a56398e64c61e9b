package com.draratro.csx.sagent.recipe.web_search.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;
import com.draratro.csx.sagent.recipe.web_search.presentation.p1.container.WebSearchItem;

/**
 * WebSearchに関するアウトプットValue Objectを表す抽象なクラスです。
 */
public abstract class WebSearchPresentation extends BasePresentation {
    /**
     * WebSearchPresentationのコマンドタイプを取得します。
     *
     * @return WebSearchPresentationのコマンドタイプ
     */
    public abstract WebSearchCommandType getWebSearchCommandType();

    /**
     * Web検索の対象アイテムを取得します。
     *
     * @return Web検索の対象アイテム
     */
    public abstract WebSearchItem getWebSearchItem();

}
