/*
 * Answers filter questions about an event map using the keys "FILTER_RECIPE" and
 * "FILTER_RECIPE_VERSION" built by EventKeys; Event calls these package-private methods.
 */
package com.draratro.csx.sagent.recipe.common.api.event;

import com.google.common.base.Preconditions;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItem;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItemId;

import java.util.Map;

/**
 * イベントのレシピフィルタを判定するためのユーティリティクラスです。
 *
 */
public final class EventFilters {

    private static final String RECIPE_FILTER_KEY = EventKeys.filterKey("RECIPE");

    static final String RECIPE_VERSION_FILTER_KEY = EventKeys.filterKey("RECIPE_VERSION");

    static boolean isRecipeVersionFilter(Map<String, String> events, ComponentConfigItem componentConfig) {
        Preconditions.checkNotNull(events);
        Preconditions.checkNotNull(componentConfig);
        final String recipeVersionName = events.get(RECIPE_VERSION_FILTER_KEY);
        // equals is called on the component's side, so an event without this filter yields false
        // rather than a NullPointerException. The match is an exact, case-sensitive comparison
        // with getFullName().
        return componentConfig.getFullName().equals(recipeVersionName);
    }

    static boolean isRecipeFilter(Map<String, String> events, ComponentConfigItemId componentId) {
        Preconditions.checkNotNull(events);
        Preconditions.checkNotNull(componentId);
        final String recipeName = events.get(RECIPE_FILTER_KEY);
        // The same rule applies with getCode(): the filter value must equal the component's code
        // exactly, so a value written in a different case does not match.
        return componentId.getCode().equals(recipeName);
    }

    static boolean containsRecipeFilter(Map<String, String> events) {
        Preconditions.checkNotNull(events);
        return events.containsKey(RECIPE_FILTER_KEY);
    }

    static boolean containsRecipeVersionFilter(Map<String, String> events) {
        Preconditions.checkNotNull(events);
        return events.containsKey(RECIPE_VERSION_FILTER_KEY);
    }

}
