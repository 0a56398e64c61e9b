/*
 * Names the choice of weather data source, DEFAULT or ACCUWEATHER; getEnum turns a stored name
 * back into a constant.
 */
package com.draratro.csx.sagent.recipe.weather.api.a1;

import com.draratro.csx.sagent.common.util.common.Transportable;

public enum WeatherServiceType implements Transportable
{
    DEFAULT,
    ACCUWEATHER;

    /** 名前に一致する値を返す。一致しなければ DEFAULT。 */
    public static WeatherServiceType getEnum(final String name)
    {
        // Any unmatched or null name resolves to DEFAULT, so a misspelling such as "Accuweather"
        // selects DEFAULT without any error.
        WeatherServiceType result = DEFAULT;
        for (final WeatherServiceType item : WeatherServiceType.values())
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
