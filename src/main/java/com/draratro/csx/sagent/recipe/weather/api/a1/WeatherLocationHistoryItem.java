package com.draratro.csx.sagent.recipe.weather.api.a1;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * A place the user asked the weather for, and how often.
 */
public final class WeatherLocationHistoryItem implements Transportable {

    /**
     * Time of the last request in millis.
     */
    private Long mDate;
    private int mCount;
    /**
     * Location key of the weather service.
     */
    private String mKey;
    private Double mLatitude;
    private Double mLongitude;

    public WeatherLocationHistoryItem(Long date, int count, String key, Double latitude, Double longitude) {
        mDate = date;
        mCount = count;
        mKey = key;
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public Long getDate() {
        return mDate;
    }

    public void setDate(Long date) {
        mDate = date;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public String getKey() {
        return mKey;
    }

    public Double getLatitude() {
        return mLatitude;
    }

    public Double getLongitude() {
        return mLongitude;
    }
}
