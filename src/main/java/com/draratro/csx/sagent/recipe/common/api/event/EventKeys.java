/*
 * Builds event map keys by adding a prefix: filterKey("RECIPE") gives "FILTER_RECIPE", and
 * additionalKey("SAMPLE_DATA") gives "ADDITIONAL_SAMPLE_DATA". A null key throws
 * NullPointerException.
 */
package com.draratro.csx.sagent.recipe.common.api.event;

import com.google.common.base.Preconditions;

/**
 * イベントのキーを統一的に作成するためのユーティリティクラスです。<br>
 *
 */
public final class EventKeys {

    static String additionalKey(String key) {
        Preconditions.checkNotNull(key);
        return "ADDITIONAL_" + key;
    }

    static String filterKey(String key) {
        Preconditions.checkNotNull(key);
        return "FILTER_" + key;
    }
}
