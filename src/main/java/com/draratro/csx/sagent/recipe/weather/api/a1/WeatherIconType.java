/*
 * Lists weather icon constants that combine base conditions through AND and TO variants, plus
 * single kinds such as tornado or hail. getEnum resolves a name by exact match and falls back to
 * WEATHER_NONE.
 */
package com.draratro.csx.sagent.recipe.weather.api.a1;

import com.draratro.csx.sagent.common.util.common.Transportable;

public enum WeatherIconType implements Transportable
{
    /**
     * Returned by getEnum when no name matches, including null and case differences such as
     * "weather_sunny".
     */
    WEATHER_NONE,
    WEATHER_SUNNY,
    WEATHER_SUNNY_AND_CLOUDY,
    WEATHER_SUNNY_AND_RAINY,
    WEATHER_SUNNY_AND_SNOW,
    WEATHER_SUNNY_TO_CLOUDY,
    WEATHER_SUNNY_TO_RAINY,
    WEATHER_SUNNY_TO_SNOW,
    WEATHER_CLOUDY,
    WEATHER_CLOUDY_AND_SUNNY,
    WEATHER_CLOUDY_AND_RAINY,
    WEATHER_CLOUDY_AND_SNOW,
    WEATHER_CLOUDY_TO_SUNNY,
    WEATHER_CLOUDY_TO_RAINY,
    WEATHER_CLOUDY_TO_SNOW,
    WEATHER_RAINY,
    WEATHER_RAINY_AND_SUNNY,
    WEATHER_RAINY_AND_CLOUDY,
    WEATHER_RAINY_AND_SNOW,
    WEATHER_RAINY_TO_SUNNY,
    WEATHER_RAINY_TO_CLOUDY,
    WEATHER_RAINY_TO_SNOW,
    WEATHER_HEAVY_RAIN,
    WEATHER_SNOW,
    WEATHER_SNOW_AND_SUNNY,
    WEATHER_SNOW_AND_CLOUDY,
    WEATHER_SNOW_AND_RAINY,
    WEATHER_SNOW_TO_SUNNY,
    WEATHER_SNOW_TO_CLOUDY,
    WEATHER_SNOW_TO_RAINY,
    WEATHER_HEAVY_SNOW,
    WEATHER_TORNADO,
    WEATHER_HURRICANE,
    WEATHER_THUNDERSTORM,
    WEATHER_BLOWING_SNOW,
    WEATHER_HAIL,
    WEATHER_SLEET,
    WEATHER_FOGGY,
    WEATHER_WINDY,
    WEATHER_COLD,
    WEATHER_HOT;

    /** 名前に一致する値を返す。一致しなければ WEATHER_NONE。 */
    public static WeatherIconType getEnum(final String name)
    {
        WeatherIconType result = WEATHER_NONE;
        // This enum is separate from WeatherForecastType even though both have WEATHER_NONE, so a
        // forecast name like "WEATHER_DAY_SUNNY" yields WEATHER_NONE here.
        for (final WeatherIconType item : WeatherIconType.values())
        {
            if (item.name().equals(name))
            {
                result = item;
                break;
            }
        }
        return result;
    }
}
