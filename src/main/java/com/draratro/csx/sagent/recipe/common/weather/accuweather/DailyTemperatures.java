package com.draratro.csx.sagent.recipe.common.weather.accuweather;

public final class DailyTemperatures {

	/**
	 * Either reading may be null; check each before reading its value.
	 */
	public TemperatureValue temperature;
	public RealFeelValue realFeelTemperature;
}
