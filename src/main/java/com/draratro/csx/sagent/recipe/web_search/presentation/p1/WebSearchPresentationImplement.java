/*
 * Carries the request for a web search as a command type and a WebSearchItem holding the keyword
 * and resource type. Callers store both values through the setters, and readers get them back
 * through the getters declared by WebSearchPresentation. Both fields stay null until set and are
 * stored as given.
 */
package com.draratro.csx.sagent.recipe.web_search.presentation.p1;

import com.draratro.csx.sagent.recipe.web_search.presentation.p1.container.WebSearchItem;

/**
 * WebSearchPresentationの実装クラス。
 */
public final class WebSearchPresentationImplement extends WebSearchPresentation {
    /**
     * WebSearchPresentationのコマンドタイプ
     */
    private WebSearchCommandType mWebSearchCommandType;

    /**
     * Web検索の対象アイテム
     */
    private WebSearchItem mWebSearchItem;

    @Override
    public final WebSearchCommandType getWebSearchCommandType() {
        return mWebSearchCommandType;
    }

    @Override
    public final WebSearchItem getWebSearchItem() {
        return mWebSearchItem;
    }

    /**
     * WebSearchPresentationのコマンドタイプを設定します。
     *
     * @param webSearchCommandType WebSearchPresentationのコマンドタイプ
     */
    public final void setWebSearchCommandType(final WebSearchCommandType webSearchCommandType) {
        mWebSearchCommandType = webSearchCommandType;
    }

    /**
     * Web検索の対象アイテムを設定します。
     *
     * @param webSearchItem Web検索の対象アイテム
     */
    public final void setWebSearchItem(final WebSearchItem webSearchItem) {
        mWebSearchItem = webSearchItem;
    }

}
