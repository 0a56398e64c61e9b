package com.draratro.csx.sagent.recipe.weather.api.a1;

import com.draratro.csx.sagent.recipe.common.api.HistoryItem;

import java.util.List;

/**
 * History item with the places the weather was asked for.
 */
public final class WeatherHistoryItem extends HistoryItem {

    private List<WeatherLocationHistoryItem> mWeatherLocationHistoryItems;

    public WeatherHistoryItem(List<WeatherLocationHistoryItem> weatherLocationHistoryItems) {
        mWeatherLocationHistoryItems = weatherLocationHistoryItems;
    }

    public List<WeatherLocationHistoryItem> getWeatherLocationHistoryItems() {
        return mWeatherLocationHistoryItems;
    }
}
