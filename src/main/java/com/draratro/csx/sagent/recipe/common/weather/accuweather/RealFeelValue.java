package com.draratro.csx.sagent.recipe.common.weather.accuweather;

public final class RealFeelValue {
	/**
	 * Both fields are boxed, so an unfilled value is null, not zero.
	 */
	public Integer UnitType;

	public Double value;
}
