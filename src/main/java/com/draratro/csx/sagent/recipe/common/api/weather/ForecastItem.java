package com.draratro.csx.sagent.recipe.common.api.weather;

import com.draratro.csx.sagent.common.util.common.Transportable;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherForecastType;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherIconType;

import java.util.Calendar;

/**
 * Forecast of one day.
 */
public final class ForecastItem implements Transportable {

    private Calendar mCalendar;
    private Integer mMaxTemp;
    private Integer mMinTemp;
    private WeatherForecastType mForecastType;
    private WeatherIconType mForecastIconType;

    public Calendar getCalendar() {
        return mCalendar;
    }

    public void setCalendar(Calendar calendar) {
        mCalendar = calendar;
    }

    public Integer getMaxTemp() {
        return mMaxTemp;
    }

    public void setMaxTemp(Integer maxTemp) {
        mMaxTemp = maxTemp;
    }

    public Integer getMinTemp() {
        return mMinTemp;
    }

    public void setMinTemp(Integer minTemp) {
        mMinTemp = minTemp;
    }

    public WeatherForecastType getForecastType() {
        return mForecastType;
    }

    public void setForecastType(WeatherForecastType forecastType) {
        mForecastType = forecastType;
    }

    public WeatherIconType getForecastIconType() {
        return mForecastIconType;
    }

    public void setForecastIconType(WeatherIconType forecastIconType) {
        mForecastIconType = forecastIconType;
    }
}
