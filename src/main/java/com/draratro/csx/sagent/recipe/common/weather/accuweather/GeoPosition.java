/*
 * Holds a location's latitude and longitude as nullable boxed doubles.
 */
package com.draratro.csx.sagent.recipe.common.weather.accuweather;

public final class GeoPosition {
	public Double Longitude;
	public Double Latitude;
}
