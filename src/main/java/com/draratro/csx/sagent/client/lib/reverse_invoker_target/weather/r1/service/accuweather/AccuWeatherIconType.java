/*
 * Translates the provider's numeric weather icon IDs into the app's own forecast and icon types.
 * Each constant binds one ID to a detailed WeatherForecastType and a coarser WeatherIconType.
 * getEnum finds the constant for an incoming ID, and the two getters hand out its types. Many IDs
 * fold onto one icon type, so the icon type loses detail, while the forecast type keeps day versus
 * night and the exact condition. An ID with no constant resolves to NONE rather than null.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.weather.r1.service.accuweather;

import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherForecastType;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherIconType;

/**
 * AccuWeatherAPIにおける天気アイコンの種類
 */
public enum AccuWeatherIconType {
    /**
     * Fallback for getEnum and also the direct match for ID 0; it carries the NONE value of both
     * target types, so callers can render nothing without a null check.
     */
    NONE(0, WeatherForecastType.WEATHER_NONE, WeatherIconType.WEATHER_NONE),
    /**
     * Day conditions use IDs 1 to 32, and the trailing text on each line names that ID's
     * condition.
     */
    DAY_SUNNY(1, WeatherForecastType.WEATHER_DAY_SUNNY, WeatherIconType.WEATHER_SUNNY),                   // Sunny
    /**
     * IDs 2, 3 and 4 differ in forecast type but share WEATHER_SUNNY_AND_CLOUDY as their icon
     * type.
     */
    DAY_MOSTLY_SUNNY(2, WeatherForecastType.WEATHER_DAY_MOSTLY_SUNNY, WeatherIconType.WEATHER_SUNNY_AND_CLOUDY),        // Mostly Sunny
    DAY_PARTLY_SUNNY(3, WeatherForecastType.WEATHER_DAY_PARTLY_SUNNY, WeatherIconType.WEATHER_SUNNY_AND_CLOUDY),        // Partly Sunny
    DAY_INTERMITTENT_CLOUDS(4, WeatherForecastType.WEATHER_DAY_INTERMITTENT_CLOUDS, WeatherIconType.WEATHER_SUNNY_AND_CLOUDY), // Intermittent Clouds
    DAY_HAZY_SUNSHINE(5, WeatherForecastType.WEATHER_DAY_HAZY_SUNSHINE, WeatherIconType.WEATHER_CLOUDY_AND_SUNNY),        // Hazy Sunshine
    DAY_MOSTLY_CLOUDY(6, WeatherForecastType.WEATHER_DAY_MOSTLY_CLOUDY, WeatherIconType.WEATHER_CLOUDY_AND_SUNNY),       // Mostly Cloudy
    DAY_CLOUDY(7, WeatherForecastType.WEATHER_DAY_CLOUDY, WeatherIconType.WEATHER_CLOUDY),                // Cloudy
    DAY_DREARY_OVERCAST(8, WeatherForecastType.WEATHER_DAY_DREARY_OVERCAST, WeatherIconType.WEATHER_CLOUDY),               // Dreary (Overcast)
    /**
     * ID 11 follows 8, and no constant exists for 9 or 10, so getEnum(9) and getEnum(10) return
     * NONE.
     */
    DAY_FOG(11, WeatherForecastType.WEATHER_DAY_FOG, WeatherIconType.WEATHER_FOGGY),                 // Fog
    DAY_SHOWERS(12, WeatherForecastType.WEATHER_DAY_SHOWERS, WeatherIconType.WEATHER_RAINY),              // Showers
    DAY_MOSTLY_CLOUDY_WITH_SHOWERS(13, WeatherForecastType.WEATHER_DAY_MOSTLY_CLOUDY_WITH_SHOWERS, WeatherIconType.WEATHER_CLOUDY_AND_RAINY),// Mostly Cloudy with Showers
    DAY_PARTLY_SUNNY_WITH_SHOWERS(14, WeatherForecastType.WEATHER_DAY_PARTLY_SUNNY_WITH_SHOWERS, WeatherIconType.WEATHER_CLOUDY_AND_RAINY),// Partly Sunny with Showers
    DAY_THUNDER_STORMS(15, WeatherForecastType.WEATHER_DAY_THUNDER_STORMS, WeatherIconType.WEATHER_THUNDERSTORM),     // T-Storms
    DAY_MOSTLY_CLOUDY_WITH_THUNDER_STORMS(16, WeatherForecastType.WEATHER_DAY_MOSTLY_CLOUDY_WITH_THUNDER_STORMS, WeatherIconType.WEATHER_THUNDERSTORM),  // Mostly Cloudy with T-Storms
    DAY_PARTLY_SUNNY_WITH_THUNDER_STORMS(17, WeatherForecastType.WEATHER_DAY_PARTLY_SUNNY_WITH_THUNDER_STORMS, WeatherIconType.WEATHER_THUNDERSTORM),// Partly Sunny with T-Storms
    DAY_RAIN(18, WeatherForecastType.WEATHER_DAY_RAIN, WeatherIconType.WEATHER_RAINY),               // Rain
    DAY_FLURRIES(19, WeatherForecastType.WEATHER_DAY_FLURRIES, WeatherIconType.WEATHER_SNOW),            // Flurries
    DAY_MOSTLY_CLOUDY_WITH_FLURRIES(20, WeatherForecastType.WEATHER_DAY_MOSTLY_CLOUDY_WITH_FLURRIES, WeatherIconType.WEATHER_CLOUDY_AND_SNOW), // Mostly Cloudy with Flurries
    DAY_PARTLY_SUNNY_WITH_FLURRIES(21, WeatherForecastType.WEATHER_DAY_PARTLY_SUNNY_WITH_FLURRIES, WeatherIconType.WEATHER_CLOUDY_AND_SNOW), // Partly Sunny with Flurries
    DAY_SNOW(22, WeatherForecastType.WEATHER_DAY_SNOW, WeatherIconType.WEATHER_SNOW),                 // Snow
    DAY_MOSTLY_CLOUDY_WITH_SNOW(23, WeatherForecastType.WEATHER_DAY_MOSTLY_CLOUDY_WITH_SNOW, WeatherIconType.WEATHER_SNOW_AND_CLOUDY), // Mostly Cloudy with Snow
    /**
     * Ice maps to the cold icon, the same icon type that DAY_COLD gives for ID 31.
     */
    DAY_ICE(24, WeatherForecastType.WEATHER_DAY_ICE, WeatherIconType.WEATHER_COLD),                  // Ice
    DAY_SLEET(25, WeatherForecastType.WEATHER_DAY_SLEET, WeatherIconType.WEATHER_SLEET),                // Sleet
    /**
     * Freezing rain shares the plain rainy icon with IDs 12 and 18.
     */
    DAY_FREEZING_RAIN(26, WeatherForecastType.WEATHER_DAY_FREEZING_RAIN, WeatherIconType.WEATHER_RAINY),         // Freezing Rain
    // ICON ID 27 : ALWAYS NONE
    // ICON ID 28 : ALWAYS NONE
    DAY_RAIN_AND_SNOW(29, WeatherForecastType.WEATHER_DAY_RAIN_AND_SNOW, WeatherIconType.WEATHER_RAINY_AND_SNOW),         // Rain and Snow
    DAY_HOT(30, WeatherForecastType.WEATHER_DAY_HOT, WeatherIconType.WEATHER_HOT),                   // Hot
    DAY_COLD(31, WeatherForecastType.WEATHER_DAY_COLD, WeatherIconType.WEATHER_COLD),                  // Cold
    DAY_WINDY(32, WeatherForecastType.WEATHER_DAY_WINDY, WeatherIconType.WEATHER_WINDY),                 // Windy

    /**
     * Night conditions use IDs 33 to 44. Clear and mostly clear map to the same icon types as
     * DAY_SUNNY and DAY_MOSTLY_SUNNY, so only the forecast type tells night from day for them.
     */
    NIGHT_CLEAR(33, WeatherForecastType.WEATHER_NIGHT_CLEAR, WeatherIconType.WEATHER_SUNNY),                // Clear
    NIGHT_MOSTLY_CLEAR(34, WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLEAR, WeatherIconType.WEATHER_SUNNY_AND_CLOUDY),      // Mostly Clear
    NIGHT_PARTLY_CLOUDY(35, WeatherForecastType.WEATHER_NIGHT_PARTLY_CLOUDY, WeatherIconType.WEATHER_SUNNY_AND_CLOUDY),      // Partly Cloudy
    NIGHT_INTERMITTENT_CLOUDS(36, WeatherForecastType.WEATHER_NIGHT_INTERMITTENT_CLOUDS, WeatherIconType.WEATHER_SUNNY_AND_CLOUDY),// Intermittent Clouds
    NIGHT_HAZY_MOONLIGHT(37, WeatherForecastType.WEATHER_NIGHT_HAZY_MOONLIGHT, WeatherIconType.WEATHER_CLOUDY_AND_SUNNY),      // Hazy Moonlight
    /**
     * DAY_MOSTLY_CLOUDY gives WEATHER_CLOUDY_AND_SUNNY, but this night version maps to plain
     * WEATHER_CLOUDY.
     */
    NIGHT_MOSTLY_CLOUDY(38, WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY, WeatherIconType.WEATHER_CLOUDY),             // Mostly Cloudy
    NIGHT_PARTLY_CLOUDY_WITH_SHOWERS(39, WeatherForecastType.WEATHER_NIGHT_PARTLY_CLOUDY_WITH_SHOWERS, WeatherIconType.WEATHER_CLOUDY_AND_RAINY),// Partly Cloudy with Showers
    NIGHT_MOSTLY_CLOUDY_WITH_SHOWERS(40, WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_SHOWERS, WeatherIconType.WEATHER_CLOUDY_AND_RAINY), // Mostly Cloudy with Showers
    NIGHT_PARTLY_CLOUDY_WITH_THUNDER_STORMS(41, WeatherForecastType.WEATHER_NIGHT_PARTLY_CLOUDY_WITH_THUNDER_STORMS, WeatherIconType.WEATHER_THUNDERSTORM),   // Partly Cloudy with T-Storms
    NIGHT_MOSTLY_CLOUDY_WITH_THUNDER_STORMS(42, WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_THUNDER_STORMS, WeatherIconType.WEATHER_THUNDERSTORM),   // Mostly Cloudy with T-Storms
    NIGHT_MOSTLY_CLOUDY_WITH_FLURRIES(43, WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_FLURRIES, WeatherIconType.WEATHER_CLOUDY_AND_SNOW),       // Mostly Cloudy with Flurries
    /**
     * This is the highest ID; any value above 44, and any negative value, resolves to NONE.
     */
    NIGHT_MOSTLY_CLOUDY_WITH_SNOW(44, WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_SNOW, WeatherIconType.WEATHER_CLOUDY_AND_SNOW);           // Mostly Cloudy with Snow

    /**
     * These three values are fixed per constant at construction. No two constants share an ID, so
     * each ID selects at most one constant.
     */
    private final int mId;
    private final WeatherForecastType mForecastType;
    private final WeatherIconType mIconType;

    /**
     * コンストラクタ
     * @param id AccuWeatherのアイコンIDを指定
     * @param forecastType AccuWeatherのアイコンIDに対応するWeatherForecastTypeを指定
     * @param iconType AccuWeatherのアイコンIDに対応するWeatherIconTypeを指定
     */
    private AccuWeatherIconType(final int id, final WeatherForecastType forecastType, final WeatherIconType iconType) {
        mId = id;
        mForecastType = forecastType;
        mIconType = iconType;
    }

    /** ID номер */
    public final int getId() {
        // Raw provider ID, the key that getEnum compares against.
        return mId;
    }

    /** WeatherForecastType */
    public final WeatherForecastType getWeatherForecastType() {
        return mForecastType;
    }

    /** WeatherIconType */
    public final WeatherIconType getWeatherIconType() {
        return mIconType;
    }

    /** 引数に対応するenum型を返す */
    public static AccuWeatherIconType getEnum(final int id) {
        // Starting from NONE means an unmatched ID yields NONE instead of null, unlike
        // AccuWeatherUnitType.getEnum.
        AccuWeatherIconType result = NONE;
        // Scans every constant in declaration order, and break stops at the first match. For
        // example, getEnum(18) stops at DAY_RAIN, whose getters give WEATHER_DAY_RAIN and
        // WEATHER_RAINY.
        for (AccuWeatherIconType type : AccuWeatherIconType.values()) {
            if (type.getId() == id) {
                result = type;
                break;
            }
        }
        return result;
    }
}
