package com.draratro.csx.sagent.recipe.weather.reverse_invoker.r1;

import com.draratro.csx.sagent.common.util.common.Transportable;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherServiceType;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherTemperatureType;

import java.util.Calendar;

/**
 * Request of the weather recipe to the client.
 */
public final class WeatherReverseInvokerInput implements Transportable {

    private WeatherReverseInvokerCommand mCommandType;
    /**
     * Place name the user said.
     */
    private String mLocation;
    /**
     * Place name of the current position; used before location when not blank.
     */
    private String mLocationGps;
    /**
     * First day of the report.
     */
    private Calendar mStartCalendar;
    private WeatherTemperatureType mTemperatureType;
    private WeatherServiceType mWeatherServiceType;

    /**
     * For the deserializer.
     */
    public WeatherReverseInvokerInput() {
    }

    public WeatherReverseInvokerInput(WeatherReverseInvokerCommand commandType, String location,
            String locationGps, Calendar startCalendar, WeatherTemperatureType temperatureType,
            WeatherServiceType weatherServiceType) {
        mCommandType = commandType;
        mLocation = location;
        mLocationGps = locationGps;
        mStartCalendar = startCalendar;
        mTemperatureType = temperatureType;
        mWeatherServiceType = weatherServiceType;
    }

    public WeatherReverseInvokerCommand getCommandType() {
        return mCommandType;
    }

    public String getLocation() {
        return mLocation;
    }

    public String getLocationGps() {
        return mLocationGps;
    }

    public Calendar getStartCalendar() {
        return mStartCalendar;
    }

    public WeatherTemperatureType getTemperatureType() {
        return mTemperatureType;
    }

    public WeatherServiceType getWeatherServiceType() {
        return mWeatherServiceType;
    }
}
