package com.draratro.csx.sagent.recipe.common.weather.accuweather;

/**
 * One entry of the daily forecasts list.
 * 
 */
public final class DailyForecast {

	/**
	 * Public and unchecked; any of these may be null when not filled.
	 */
	public DailyTemperatures temperature;

	public String Date;

	public ForecastIcon icon;
}
