package com.draratro.csx.sagent.recipe.alarmevent.reverse_invoker.r1;

import com.draratro.csx.sagent.common.util.common.Transportable;
import com.draratro.csx.sagent.util.common.TemperatureUnit;

/**
 * Request of the alarm event recipe to the client: weather and events to read when an alarm stops.
 */
public final class AlarmEventReverseInvokerInput implements Transportable {

    private boolean mEnabledWeather;
    /**
     * Location key of the weather service.
     */
    private String mWeatherLocationKey;
    private TemperatureUnit mTemperatureUnit;
    private boolean mEnabledSchedule;
    /**
     * True when the user has not allowed reading the calendar.
     */
    private boolean mDenySchedule;
    private long mReadStartMillis;
    private long mReadEndMillis;
    private int mReadLimit;

    /**
     * For the deserializer.
     */
    public AlarmEventReverseInvokerInput() {
    }

    public AlarmEventReverseInvokerInput(boolean enabledWeather, String weatherLocationKey,
            TemperatureUnit temperatureUnit, boolean enabledSchedule, boolean denySchedule,
            long readStartMillis, long readEndMillis, int readLimit) {
        mEnabledWeather = enabledWeather;
        mWeatherLocationKey = weatherLocationKey;
        mTemperatureUnit = temperatureUnit;
        mEnabledSchedule = enabledSchedule;
        mDenySchedule = denySchedule;
        mReadStartMillis = readStartMillis;
        mReadEndMillis = readEndMillis;
        mReadLimit = readLimit;
    }

    public boolean isEnabledWeather() {
        return mEnabledWeather;
    }

    public String getWeatherLocationKey() {
        return mWeatherLocationKey;
    }

    public TemperatureUnit getTemperatureUnit() {
        return mTemperatureUnit;
    }

    public boolean isEnabledSchedule() {
        return mEnabledSchedule;
    }

    public boolean isDenySchedule() {
        return mDenySchedule;
    }

    public long getReadStartMillis() {
        return mReadStartMillis;
    }

    public long getReadEndMillis() {
        return mReadEndMillis;
    }

    public int getReadLimit() {
        return mReadLimit;
    }
}
