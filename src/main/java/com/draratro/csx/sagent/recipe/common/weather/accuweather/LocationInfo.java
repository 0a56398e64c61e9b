/*
 * Holds the parsed result of a location lookup: key, localized name, place type string, and nested
 * region, country, time zone and coordinates. The fields have no setters, so values come only from
 * deserialization, and any of them may be null.
 */
package com.draratro.csx.sagent.recipe.common.weather.accuweather;

import com.google.gson.annotations.SerializedName;

/**
 * Location information API result
 * 
 */
public class LocationInfo {

	private String Key;

	private String LocalizedName;

	/**
	 * Raw type name; PlaceType.fromTypeName maps it, ignoring case, to a constant or UNKNOWN.
	 */
	private String Type;

	@SerializedName("Region")
	private Region region;

	@SerializedName("Country")
	private Country country;

	@SerializedName("TimeZone")
	private TimeZone2 timeZone;

	@SerializedName("GeoPosition")
	private GeoPosition geoPosition;

	public final String getKey() {
		return Key;
	}

	public final String getLocalizedName() {
		return LocalizedName;
	}

	public final String getType() {
		return Type;
	}

	public final Region getRegion() {
		return region;
	}

	public final Country getCountry() {
		return country;
	}

	public final TimeZone2 getTimeZone() {
		return timeZone;
	}

	public final GeoPosition getGeoPosition() {
		return geoPosition;
	}
}
