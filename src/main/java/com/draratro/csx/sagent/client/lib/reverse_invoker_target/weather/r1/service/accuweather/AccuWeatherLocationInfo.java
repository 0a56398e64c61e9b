/*
 * Holds one entry from the provider's location results: its key, localized name, rank and type,
 * plus nested area, country, coordinate and time-zone objects. Nothing in these classes assigns
 * the fields, so values arrive only through reflective population, such as JSON binding by field
 * name. The getters simply expose them.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target.weather.r1.service.accuweather;

/**
 * AccuWeatherのロケーション情報
 */
public class AccuWeatherLocationInfo {

    /**
     * The capitalised names are kept as they stand. Any field, nested objects included, stays null
     * when the source data lacks it, so callers should check each one before use.
     */
    private AdministrativeAreaInfo AdministrativeArea;
    private CountryInfo Country;
    private GeoPositionInfo GeoPosition;
    private String Key;
    private String LocalizedName;
    /**
     * Boxed Integer, so a missing rank reads as null rather than 0, and unboxing it without a
     * check throws NullPointerException.
     */
    private Integer Rank;
    private TimeZoneInfo TimeZone;
    private String Type;

    // ================================
    // getter
    // ================================
    public AdministrativeAreaInfo getAdministrativeArea() {
        return AdministrativeArea;
    }

    public CountryInfo getCountry() {
        return Country;
    }

    public GeoPositionInfo getGeoPosition() {
        return GeoPosition;
    }

    public String getKey() {
        return Key;
    }

    public String getLocalizedName() {
        return LocalizedName;
    }

    public Integer getRank() {
        return Rank;
    }

    public TimeZoneInfo getTimeZone() {
        return TimeZone;
    }

    /**
     * Raw type text. AccuWeatherLocationType.getEnum can turn it into an enum, matching without
     * regard to case and giving UNKNOWN for anything unrecognised.
     */
    public String getType() {
        return Type;
    }

    // ================================
    // nested
    // ================================

    /**
     * 管轄地域
     */
    public static class AdministrativeAreaInfo {

        private String LocalizedName;

        public String getLocalizedName() {
            return LocalizedName;
        }
    }

    /**
     * 国情報
     */
    public static class CountryInfo {

        private String ID;
        private String LocalizedName;

        public String getID() {
            return ID;
        }

        public String getLocalizedName() {
            return LocalizedName;
        }
    }

    /**
     * 緯度経度情報
     */
    public static class GeoPositionInfo {

        /**
         * Boxed Doubles that are null when absent, matching the nullable mLatitude and mLongitude
         * of DailyWeatherRequest.
         */
        private Double Latitude;
        private Double Longitude;

        public Double getLatitude() {
            return Latitude;
        }

        public Double getLongitude() {
            return Longitude;
        }
    }

    /**
     * タイムゾーン情報
     */
    public static class TimeZoneInfo {

        private Float GmtOffset;
        private String Name;

        public Float getGmtOffset() {
            return GmtOffset;
        }

        public String getName() {
            return Name;
        }
    }

}
