/*
 * Fetches a location and its daily forecasts from an AccuWeatherClient and turns them into a
 * WeatherReportItem. getWeatherReport resolves the location and fetches forecasts, then checks
 * both responses with isLocationComplete and hasCompleteForecasts before copying any field, so
 * later reads do not meet the nulls those checks cover. Each forecast day is then parsed into a
 * calendar in the location's time zone, its temperatures are rounded and its icon is mapped to
 * forecast types. Any missing step yields a null report rather than an exception.
 */
package com.draratro.csx.sagent.recipe.common.weather;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.google.common.base.Preconditions;
import com.draratro.csx.sagent.common.util.common.TextUtils2;
import com.draratro.csx.sagent.recipe.common.api.weather.ForecastItem;
import com.draratro.csx.sagent.recipe.common.api.weather.LocationItem;
import com.draratro.csx.sagent.recipe.common.api.weather.WeatherReportItem;
import com.draratro.csx.sagent.recipe.common.weather.accuweather.AccuWeatherClient;
import com.draratro.csx.sagent.recipe.common.weather.accuweather.DailyForecast;
import com.draratro.csx.sagent.recipe.common.weather.accuweather.DailyForecastResponse;
import com.draratro.csx.sagent.recipe.common.weather.accuweather.DailyWeatherCondition;
import com.draratro.csx.sagent.recipe.common.weather.accuweather.LocationInfo;
import com.draratro.csx.sagent.recipe.common.weather.accuweather.PlaceType;
import com.draratro.csx.sagent.recipe.common.weather.accuweather.Unit;
import com.draratro.csx.sagent.util.SAgentConfig;
import com.draratro.csx.sagent.util.ssl.NetworkHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Builds weather reports from location and daily forecast data.
 *
 */
public class WeatherReportBuilder {
    private final Logger mLogger = LoggerFactory.getLogger(WeatherReportBuilder.class);

    /**
     * The only source of remote data, created once in the constructor from the given network
     * helper, config and locale.
     */
    private final AccuWeatherClient dataSource;

    /**
     * Client constructor.
     *
     * @param networkHelper
     *            Network helper.
     * @param config
     *            Config wrapper.
     * @param defaultLocale
     *            Locale used for localization.
     */
    public WeatherReportBuilder(NetworkHelper networkHelper, SAgentConfig config, Locale defaultLocale) {
        this.dataSource = new AccuWeatherClient(networkHelper, config, defaultLocale);
    }

    /**
     * Rounds a temperature value to an integer, shifting it away from zero by 0.41
     * before truncation.
     *
     * @param temp
     * @return Integer temperature values.
     */
    private static Integer roundTemperature(Double temp) {
        // Examples: 20.6 becomes 21.01 and truncates to 21, 20.5 becomes 20.91 and truncates to
        // 20, and -3.6 becomes -4.01 and truncates to -4. The result moves away from zero only
        // once the fraction reaches about 0.59. A null argument would fail on unboxing, so callers
        // pass only values already checked as non-null.
        if (temp < 0) {
            return (int) (temp - 0.41);
        }

        return (int) (temp + 0.41);
    }

    /**
     * Parses Date string into a calendar.
     *
     * @param fallback
     *            template calendar whose time zone is used for the result.
     * @param dateStr
     *            Date string.
     * @return Calendar associated with this date in the template's time zone, or null
     *         if parsing fails.
     */
    private Calendar parseForecastDate(Calendar fallback, String dateStr) {
        // The input must match this pattern with a numeric zone offset; any mismatch returns null,
        // and the caller skips that day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        Calendar date = null;

        // Cloning leaves the shared template calendar untouched across loop iterations while
        // giving the result its time zone; setTime then replaces only the instant.
        date = (Calendar) fallback.clone();
        try {
            date.setTime(dateFormat.parse(dateStr));
        } catch (ParseException e) {
            date = null;
        }

        return date;
    }

    /**
     * Validates all forecast responses to prevent NullPointerExceptions.
     *
     * @param dailyForecastResponse
     *            Forecast response objects.
     * @return Has complete forecasts.
     */
    private static boolean hasCompleteForecasts(DailyForecastResponse dailyForecastResponse) {
        // One incomplete day fails the whole response. A null list, day, icon, temperature or
        // bound throws NullPointerException before the explicit checks can run, and it is caught
        // here as incomplete. An empty list passes, which later leads to a null report.
        boolean complete = true;

        try {
            for (DailyForecast dailyForecast : dailyForecastResponse.getDailyForecasts()) {
                if (TextUtils2.isBlank(dailyForecast.Date)) {
                    complete = false;
                }
                if (dailyForecast.icon.Icon == null) {
                    complete = false;
                }
                if (dailyForecast.temperature.maximum.UnitType == null) {
                    complete = false;
                }
                if (dailyForecast.temperature.maximum.value == null) {
                    complete = false;
                }
                if (dailyForecast.temperature.minimum.UnitType == null) {
                    complete = false;
                }
                if (dailyForecast.temperature.minimum.value == null) {
                    complete = false;
                }
            }
        } catch (NullPointerException e) {
            complete = false;
        }

        return complete;
    }

    /**
     * Validates location responses to prevent NullPointerExceptions.
     *
     * @param locationInfo
     *            LocationItem object.
     * @return Is complete.
     */
    private static boolean isLocationComplete(LocationInfo locationInfo) {
        // Requires a non-blank key, localized name, time zone name, region name and country name;
        // a null nested object is caught here as incomplete.
        boolean complete = true;

        try {
            if (locationInfo == null) {
                complete = false;
            } else {
                if (TextUtils2.isBlank(locationInfo.getKey())) {
                    complete = false;
                }
                if (TextUtils2.isBlank(locationInfo.getLocalizedName())) {
                    complete = false;
                }
                if (TextUtils2.isBlank(locationInfo.getTimeZone().Name)) {
                    complete = false;
                }
                if (TextUtils2.isBlank(locationInfo.getRegion().LocalizedName)) {
                    complete = false;
                }
                if (TextUtils2.isBlank(locationInfo.getCountry().LocalizedName)) {
                    complete = false;
                }
            }
        } catch (NullPointerException e) {
            complete = false;
        }

        return complete;
    }

    /**
     * Gets a weather report for a city.
     *
     * @param locationName
     *            EXACT Name of the location for which fetch data.
     * @param unit
     *            Unit to be used for the report.
     * @return Weather report or null.
     */
    public final WeatherReportItem getWeatherReport(String locationName, String unit) {
        // Null arguments throw NullPointerException here rather than returning null.
        Preconditions.checkNotNull(locationName);
        Preconditions.checkNotNull(unit);

        WeatherReportItem weatherReport = null;

        // Try to resolve location name and fetch forecasts.
        LocationInfo locationInfo = this.dataSource.getLocation(locationName);
        if (locationInfo == null) {
            return weatherReport;
        }

        // Forecasts are requested by the location name, not by the resolved key. Unit.valueOf
        // throws IllegalArgumentException when unit is not the exact name of a constant.
        DailyForecastResponse dailyForecastResponse = this.dataSource.getDailyForecasts(locationName, Unit.valueOf(unit));
        if (dailyForecastResponse == null) {
            return weatherReport;
        }

        // Assemble weather info object.
        if (isLocationComplete(locationInfo)
                && hasCompleteForecasts(dailyForecastResponse)) {
            LocationItem locationItem = new LocationItem();
            locationItem.setKey(locationInfo.getKey());
            locationItem.setCountryName(locationInfo.getCountry().LocalizedName);
            locationItem.setStateName(locationInfo.getRegion().LocalizedName);

            // The place name is set only for city and point-of-interest types; other types leave
            // it unset.
            PlaceType placeType = PlaceType.fromTypeName(locationInfo.getType());
            if (placeType == PlaceType.CITY
                    || placeType == PlaceType.POI) {
                locationItem.setPlaceName(locationInfo.getLocalizedName());
            }

            locationItem.setLatitude(locationInfo.getGeoPosition().Latitude);
            locationItem.setLongitude(locationInfo.getGeoPosition().Longitude);
            locationItem.setTimeZoneName(locationInfo.getTimeZone().Name);

            String timeZoneId = locationItem.getTimeZoneName();
            List<ForecastItem> forecasts = new ArrayList<ForecastItem>();
            // Only the time zone of this calendar matters, because parseForecastDate clones it and
            // replaces its time. An unknown zone id gives GMT, as TimeZone.getTimeZone does.
            Calendar targetTimeZone = Calendar.getInstance();
            targetTimeZone.setTimeZone(TimeZone.getTimeZone(timeZoneId));

            for (DailyForecast dailyForecast : dailyForecastResponse.getDailyForecasts()) {
                Calendar forecastDate = parseForecastDate(targetTimeZone, dailyForecast.Date);

                // A day whose date fails to parse is skipped, not reported.
                if (forecastDate == null) {
                    continue;
                }

                ForecastItem forecast = new ForecastItem();
                forecast.setCalendar(forecastDate);
                forecast.setMaxTemp(roundTemperature(dailyForecast.temperature.maximum.value));
                forecast.setMinTemp(roundTemperature(dailyForecast.temperature.minimum.value));
                DailyWeatherCondition weatherCondition = DailyWeatherCondition.fromId(
                        dailyForecast.icon.Icon);
                // Both forecast types come from the same condition, looked up by the icon id.
                forecast.setForecastType(weatherCondition.getForecastType());
                forecast.setForecastIconType(weatherCondition.getForecastIconType());
                forecasts.add(forecast);
            }

            // If every day was skipped, or the response had no days, no report is built and null
            // is returned.
            if (forecasts.size() == 0) {
                forecasts = null;
            }

            if (forecasts != null) {
                weatherReport = new WeatherReportItem(locationItem, forecasts);
            }
        }

        return weatherReport;
    }
}
