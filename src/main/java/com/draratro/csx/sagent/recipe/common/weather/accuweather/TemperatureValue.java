package com.draratro.csx.sagent.recipe.common.weather.accuweather;

public final class TemperatureValue {
	/**
	 * Boxed fields: an unfilled reading is null rather than zero.
	 */
	public Integer UnitType;

	public Double value;
}
