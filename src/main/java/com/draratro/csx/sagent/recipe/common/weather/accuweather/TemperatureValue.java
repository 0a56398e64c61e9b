/*
 * Holds one temperature: a nullable value plus a unit-type code.
 */
package com.draratro.csx.sagent.recipe.common.weather.accuweather;

import com.google.gson.annotations.SerializedName;

public final class TemperatureValue {
	public Integer UnitType;

	@SerializedName("Value")
	public Double value;
}
