/*
 * Bundles a search keyword with the resource type to search, such as WIKIPEDIA or YOUTUBE. Both
 * values are fixed at construction because the fields have no setters, so a changed search needs a
 * new item.
 */
package com.draratro.csx.sagent.recipe.web_search.presentation.p1.container;

import com.draratro.csx.sagent.common.util.common.Transportable;

import java.io.Serializable;

/**
 * Web検索に必要な対象リソースタイプ、キーワードをまとめたクラス。
 */

public final class WebSearchItem implements Transportable, Serializable {
    /**
     * 検索対象キーワード
     */
    private String mSearchKeyword;

    /**
     * 検索対象リソースタイプ
     */
    private WebSearchResourceType mSearchResource;

    /**
     * 初期化メソッド。
     *
     * @param searchKeyword 検索対象キーワード
     * @param searchResource 検索対象リソースタイプ
     */
    public WebSearchItem(final String searchKeyword, final WebSearchResourceType searchResource) {
        mSearchKeyword = searchKeyword;
        // Neither argument is checked, so a null keyword or resource type is kept and returned by
        // the getters.
        mSearchResource = searchResource;
    }

    /**
     * 検索対象キーワードの取得メソッド。
     *
     * @return 検索対象キーワード
     */
    public final String getKeyword() {
        return mSearchKeyword;
    }

    /**
     * 検索対象リソースタイプの取得メソッド。
     *
     * @return 検索対象リソースタイプ
     */
    public final WebSearchResourceType getSearchResource() {
        return mSearchResource;
    }

}
