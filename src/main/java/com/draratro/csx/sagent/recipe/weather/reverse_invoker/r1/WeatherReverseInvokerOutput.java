package com.draratro.csx.sagent.recipe.weather.reverse_invoker.r1;

import com.draratro.csx.sagent.common.util.common.Transportable;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherLocationInfo;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherReportInfo;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherReportState;

import java.util.List;

/**
 * Current position or weather report found by the client.
 */
public final class WeatherReverseInvokerOutput implements Transportable {

    /**
     * "latitude,longitude" for GET_CURRENT_LOCATION, empty when unknown.
     */
    private String mCurrentLocation;
    private WeatherReportState mResult;
    private List<WeatherReportInfo> mReports;
    private WeatherLocationInfo mLocationInfo;

    public WeatherReverseInvokerOutput(String currentLocation) {
        mCurrentLocation = currentLocation;
    }

    public WeatherReverseInvokerOutput(WeatherReportState result, List<WeatherReportInfo> reports,
            WeatherLocationInfo locationInfo) {
        mResult = result;
        mReports = reports;
        mLocationInfo = locationInfo;
    }

    public String getCurrentLocation() {
        return mCurrentLocation;
    }

    public WeatherReportState getResult() {
        return mResult;
    }

    public List<WeatherReportInfo> getReports() {
        return mReports;
    }

    public WeatherLocationInfo getLocationInfo() {
        return mLocationInfo;
    }
}
