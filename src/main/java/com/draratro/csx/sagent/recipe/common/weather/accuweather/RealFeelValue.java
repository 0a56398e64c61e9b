/*
 * Holds one reading: a nullable numeric value and its unit-type code.
 */
package com.draratro.csx.sagent.recipe.common.weather.accuweather;

import com.google.gson.annotations.SerializedName;

public final class RealFeelValue {
	public Integer UnitType;

	@SerializedName("Value")
	public Double value;
}
