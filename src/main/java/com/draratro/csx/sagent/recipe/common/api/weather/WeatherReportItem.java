package com.draratro.csx.sagent.recipe.common.api.weather;

import com.draratro.csx.sagent.common.util.common.Transportable;

import java.util.List;

/**
 * Forecasts of one place.
 */
public final class WeatherReportItem implements Transportable {

    private LocationItem mLocationItem;
    private List<ForecastItem> mForecastItems;

    public WeatherReportItem(LocationItem locationItem, List<ForecastItem> forecastItems) {
        mLocationItem = locationItem;
        mForecastItems = forecastItems;
    }

    public LocationItem getLocationItem() {
        return mLocationItem;
    }

    public List<ForecastItem> getForecastItems() {
        return mForecastItems;
    }
}
