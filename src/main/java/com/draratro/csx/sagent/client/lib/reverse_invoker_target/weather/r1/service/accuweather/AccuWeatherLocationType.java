/*
 * Maps the location type text found in location results onto a fixed set of kinds, with UNKNOWN as
 * the fallback.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.weather.r1.service.accuweather;

/**
 * AccuWeatherのロケーション情報 種別
 */
public enum AccuWeatherLocationType {
    UNKNOWN("unknown"),
    CITY("City"),
    POI("POI"),
    POSTALCODE("PostalCode"),
    LATLONG("LatLong");

    private final String mTypeName;

    /**
     * コンストラクタ
     */
    private AccuWeatherLocationType(final String typeName) {
        mTypeName = typeName;
    }

    /** name */
    public final String getTypeName() {
        return mTypeName;
    }

    /** 引数に対応するenum型を返す */
    public static AccuWeatherLocationType getEnum(final String typeName) {
        // Takes the first case-insensitive match, so "city" and "CITY" both give CITY. Null or
        // unmatched text leaves UNKNOWN, because equalsIgnoreCase returns false for null.
        AccuWeatherLocationType result = UNKNOWN;
        for (AccuWeatherLocationType type : AccuWeatherLocationType.values()) {
            if (type.getTypeName().equalsIgnoreCase(typeName)) {
                result = type;
                break;
            }
        }
        return result;
    }
}
