package com.draratro.csx.sagent.recipe.common.weather.accuweather;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the daily forecasts list.
 * 
 */
public final class DailyForecast {

	/**
	 * Public and unchecked; any of these may be null when not filled.
	 */
	@SerializedName("Temperature")
	public DailyTemperatures temperature;

	public String Date;

	/**
	 * The day part of the forecast; only its icon is read.
	 */
	@SerializedName("Day")
	public ForecastIcon icon;
}
