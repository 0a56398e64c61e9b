package com.draratro.csx.sagent.recipe.common.weather.accuweather;

import java.util.List;

/**
 * Response of the daily forecasts API. Only DailyForecasts is mapped.
 * 
 */
public class DailyForecastResponse {

	/**
	 * Stays null unless the deserializer fills it, so callers check before iterating.
	 */
	private List<DailyForecast> DailyForecasts;

	public final List<DailyForecast> getDailyForecasts() {
		return this.DailyForecasts;
	}
}
