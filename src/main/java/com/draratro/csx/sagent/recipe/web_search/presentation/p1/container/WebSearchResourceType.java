package com.draratro.csx.sagent.recipe.web_search.presentation.p1.container;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * Web検索に必要な対象リソースタイプをまとめたクラス。
 */
public enum WebSearchResourceType implements Transportable {
    /**
     * デフォルト
     */
    DEFAULT,
    /**
     * ウィキペディア
     */
    WIKIPEDIA,
    /**
     * Google検索
     */
    GOOGLE_SEARCH,
    /**
     * Google maps
     */
    GOOGLE_MAP,
    /**
     * Google Images
     */
    GOOGLE_IMAGES,
    /**
     * youtube
     */
    YOUTUBE;

}
