/*
 * Names the kinds of place a location can be, each keyed by a type string.
 */
package com.draratro.csx.sagent.recipe.common.weather.accuweather;

public enum PlaceType {

	UNKNOWN("unknown"), CITY("City"), POI("POI"), POSTALCODE("PostalCode"), LATLONG(
			"LatLong");

	private final String mTypeName;

	private PlaceType(final String inName) {
		mTypeName = inName;
	}

	/**
	 * Matching ignores case; null or unmatched names give UNKNOWN, e.g. "city" gives CITY.
	 */
	public static PlaceType fromTypeName(final String inName) {
		PlaceType result = UNKNOWN;
		for (final PlaceType type : PlaceType.values()) {
			if (type.mTypeName.equalsIgnoreCase(inName)) {
				result = type;
				break;
			}
		}
		return result;
	}
}
