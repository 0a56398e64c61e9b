package com.draratro.csx.sagent.recipe.common.api.weather;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * Place of a weather report.
 */
public final class LocationItem implements Transportable {

    /**
     * Location key of the weather service.
     */
    private String mKey;
    private String mCountryName;
    private String mStateName;
    private String mPlaceName;
    private Double mLatitude;
    private Double mLongitude;
    /**
     * Time zone ID, e.g. "Asia/Tokyo".
     */
    private String mTimeZoneName;

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public String getCountryName() {
        return mCountryName;
    }

    public void setCountryName(String countryName) {
        mCountryName = countryName;
    }

    public String getStateName() {
        return mStateName;
    }

    public void setStateName(String stateName) {
        mStateName = stateName;
    }

    public String getPlaceName() {
        return mPlaceName;
    }

    public void setPlaceName(String placeName) {
        mPlaceName = placeName;
    }

    public Double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(Double latitude) {
        mLatitude = latitude;
    }

    public Double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(Double longitude) {
        mLongitude = longitude;
    }

    public String getTimeZoneName() {
        return mTimeZoneName;
    }

    public void setTimeZoneName(String timeZoneName) {
        mTimeZoneName = timeZoneName;
    }
}
