/*
 * Lists weather condition kinds, split into day and night variants, with WEATHER_NONE as the value
 * for no condition. getEnum maps a name string back to a constant by exact, case-sensitive
 * comparison with each constant's name. Unlike valueOf, it never throws on unknown input.
 */
package com.draratro.csx.sagent.recipe.weather.api.a1;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * Weather forecast type
 */
public enum WeatherForecastType implements Transportable
{
    /**
     * Also the fallback that getEnum returns for null, unknown or differently cased names, so it
     * serves as the unrecognized value too.
     */
    WEATHER_NONE,
    WEATHER_DAY_SUNNY,
    WEATHER_DAY_MOSTLY_SUNNY,
    WEATHER_DAY_PARTLY_SUNNY,
    WEATHER_DAY_INTERMITTENT_CLOUDS,
    WEATHER_DAY_HAZY_SUNSHINE,
    WEATHER_DAY_MOSTLY_CLOUDY,
    WEATHER_DAY_CLOUDY,
    WEATHER_DAY_DREARY_OVERCAST,
    WEATHER_DAY_FOG,
    WEATHER_DAY_SHOWERS,
    WEATHER_DAY_MOSTLY_CLOUDY_WITH_SHOWERS,
    WEATHER_DAY_PARTLY_SUNNY_WITH_SHOWERS,
    WEATHER_DAY_THUNDER_STORMS,
    WEATHER_DAY_MOSTLY_CLOUDY_WITH_THUNDER_STORMS,
    WEATHER_DAY_PARTLY_SUNNY_WITH_THUNDER_STORMS,
    WEATHER_DAY_RAIN,
    WEATHER_DAY_FLURRIES,
    WEATHER_DAY_MOSTLY_CLOUDY_WITH_FLURRIES,
    WEATHER_DAY_PARTLY_SUNNY_WITH_FLURRIES,
    WEATHER_DAY_SNOW,
    WEATHER_DAY_MOSTLY_CLOUDY_WITH_SNOW,
    WEATHER_DAY_ICE,
    WEATHER_DAY_SLEET,
    WEATHER_DAY_FREEZING_RAIN,
    WEATHER_DAY_RAIN_AND_SNOW,
    WEATHER_DAY_HOT,
    WEATHER_DAY_COLD,
    WEATHER_DAY_WINDY,

    /**
     * The night constants cover fewer conditions than the day ones, so a name such as
     * "WEATHER_NIGHT_RAIN" resolves to WEATHER_NONE through getEnum.
     */
    WEATHER_NIGHT_CLEAR,
    WEATHER_NIGHT_MOSTLY_CLEAR,
    WEATHER_NIGHT_PARTLY_CLOUDY,
    WEATHER_NIGHT_INTERMITTENT_CLOUDS,
    WEATHER_NIGHT_HAZY_MOONLIGHT,
    WEATHER_NIGHT_MOSTLY_CLOUDY,
    WEATHER_NIGHT_PARTLY_CLOUDY_WITH_SHOWERS,
    WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_SHOWERS,
    WEATHER_NIGHT_PARTLY_CLOUDY_WITH_THUNDER_STORMS,
    WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_THUNDER_STORMS,
    WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_FLURRIES,
    /**
     * The trailing comma before the semicolon is legal Java and adds no constant.
     */
    WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_SNOW,;
    
    /** 名前に一致する値を返す。一致しなければ WEATHER_NONE。 */
    public static WeatherForecastType getEnum(final String name)
    {
        WeatherForecastType result = WEATHER_NONE;
        // A linear scan over values(), which builds a fresh array on each call; with 41 constants
        // this is a short loop.
        for (final WeatherForecastType item : WeatherForecastType.values())
        {
            // item.name() is never null, so a null argument does not throw: it matches nothing and
            // WEATHER_NONE is returned, and getEnum("weather_day_sunny") also yields WEATHER_NONE
            // because case must match.
            if (item.name().equals(name))
            {
                result = item;
                break;
            }
        }
        return result;
    }
}
