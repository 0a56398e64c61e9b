package com.draratro.csx.sagent.recipe.common.weather.accuweather;

import com.google.gson.annotations.SerializedName;

public final class DailyTemperatures {

	/**
	 * Either reading may be null; check each before reading its value. The names are those of
	 * the service's JSON.
	 */
	@SerializedName("Maximum")
	public TemperatureValue maximum;
	@SerializedName("Minimum")
	public TemperatureValue minimum;
}
