package com.draratro.csx.sagent.client.lib.reverse_invoker_target.weather.r1.service.accuweather;

import java.util.List;

/**
 * Daily forecasts of AccuWeather (the 5day forecast response). The capitalized field names are the JSON
 * names of the response.
 */
public class AccuWeatherDailyForecastsInfo {

    private List<DailyForecastsInfo> DailyForecasts;

    // ================================
    // getter
    // ================================
    public List<DailyForecastsInfo> getDailyForecasts() {
        return DailyForecasts;
    }

    // ================================
    // nested
    // ================================

    /**
     * Forecast of one day.
     */
    public static class DailyForecastsInfo {

        private String Date;
        private DayInfo Day;
        private TemperatureInfo Temperature;
        private String Link;

        public String getDate() {
            return Date;
        }

        public DayInfo getDay() {
            return Day;
        }

        public TemperatureInfo getTemperature() {
            return Temperature;
        }

        public String getLink() {
            return Link;
        }
    }

    /**
     * Daytime weather.
     */
    public static class DayInfo {

        private Integer Icon;
        private String IconPhrase;

        public Integer getIcon() {
            return Icon;
        }

        public String getIconPhrase() {
            return IconPhrase;
        }
    }

    /**
     * Maximum and minimum temperature.
     */
    public static class TemperatureInfo {

        private MaximumInfo Maximum;
        private MinimumInfo Minimum;

        public MaximumInfo getMaximum() {
            return Maximum;
        }

        public MinimumInfo getMinimum() {
            return Minimum;
        }
    }

    /**
     * Maximum temperature.
     */
    public static class MaximumInfo {

        private Float Value;
        private Integer UnitType;

        public Float getValue() {
            return Value;
        }

        public Integer getUnitType() {
            return UnitType;
        }
    }

    /**
     * Minimum temperature.
     */
    public static class MinimumInfo {

        private Float Value;
        private Integer UnitType;

        public Float getValue() {
            return Value;
        }

        public Integer getUnitType() {
            return UnitType;
        }
    }
}
