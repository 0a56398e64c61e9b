/*
 * Holds a region's localized name inside a LocationInfo result.
 */
package com.draratro.csx.sagent.recipe.common.weather.accuweather;

public final class Region {
	public String LocalizedName;
}
