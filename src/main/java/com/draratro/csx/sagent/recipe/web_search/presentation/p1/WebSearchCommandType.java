package com.draratro.csx.sagent.recipe.web_search.presentation.p1;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 *WebSearchPresentationのコマンドタイプ。
 */
public enum WebSearchCommandType implements Transportable {
    /**
     * デフォルト
     */
    DEFAULT_SEARCH,

}
