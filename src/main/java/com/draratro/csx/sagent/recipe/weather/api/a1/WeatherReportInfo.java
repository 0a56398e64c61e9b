package com.draratro.csx.sagent.recipe.weather.api.a1;

import com.draratro.csx.sagent.common.util.common.Transportable;

import java.util.Calendar;

/**
 * Forecast of one day of the weather recipe.
 */
public final class WeatherReportInfo implements Transportable {

    private Calendar mCalendar;
    private Integer mMaxTemperature;
    private Integer mMinTemperature;
    private WeatherTemperatureType mTemperatureType;
    private WeatherForecastType mWeatherForecastType;
    private WeatherIconType mWeatherIconType;

    public Calendar getCalendar() {
        return mCalendar;
    }

    public void setCalendar(Calendar calendar) {
        mCalendar = calendar;
    }

    public Integer getMaxTemperature() {
        return mMaxTemperature;
    }

    public void setMaxTemperature(Integer maxTemperature) {
        mMaxTemperature = maxTemperature;
    }

    public Integer getMinTemperature() {
        return mMinTemperature;
    }

    public void setMinTemperature(Integer minTemperature) {
        mMinTemperature = minTemperature;
    }

    public WeatherTemperatureType getTemperatureType() {
        return mTemperatureType;
    }

    public void setTemperatureType(WeatherTemperatureType temperatureType) {
        mTemperatureType = temperatureType;
    }

    public WeatherForecastType getWeatherForecastType() {
        return mWeatherForecastType;
    }

    public void setWeatherForecastType(WeatherForecastType weatherForecastType) {
        mWeatherForecastType = weatherForecastType;
    }

    public WeatherIconType getWeatherIconType() {
        return mWeatherIconType;
    }

    public void setWeatherIconType(WeatherIconType weatherIconType) {
        mWeatherIconType = weatherIconType;
    }
}
