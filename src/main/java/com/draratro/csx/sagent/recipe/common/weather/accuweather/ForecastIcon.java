/*
 * Holds a forecast's icon id for DailyWeatherCondition.fromId; null-check it first.
 */
package com.draratro.csx.sagent.recipe.common.weather.accuweather;

public final class ForecastIcon {

	public Integer Icon;
}
