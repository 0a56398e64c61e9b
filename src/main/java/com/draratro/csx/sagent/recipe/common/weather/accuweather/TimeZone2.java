/*
 * Holds the time zone name of a LocationInfo result.
 */
package com.draratro.csx.sagent.recipe.common.weather.accuweather;

public final class TimeZone2 {
	public String Name;
}
