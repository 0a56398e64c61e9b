/*
 * Names the temperature unit, Celsius or Fahrenheit, with getEnum converting a name string to a
 * constant.
 */
package com.draratro.csx.sagent.recipe.weather.api.a1;

import com.draratro.csx.sagent.common.util.common.Transportable;

public enum WeatherTemperatureType implements Transportable
{
    CELSIUS,
    FAHRENHEIT;

    /** 名前に一致する値を返す。一致しなければ CELSIUS。 */
    public static WeatherTemperatureType getEnum(final String name)
    {
        // Unmatched or null input falls back to CELSIUS; for example, getEnum("fahrenheit")
        // returns CELSIUS because matching is case-sensitive.
        WeatherTemperatureType result = CELSIUS;
        for (final WeatherTemperatureType item : WeatherTemperatureType.values())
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
