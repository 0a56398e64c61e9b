/*
 * Builds a WeatherReportViewModel for each report and, if there is at least one, sends the first
 * one's forecast type, icon, temperatures and the location's state and city names through
 * SmartConnectUtil. The send happens inside the constructor, so creating the object is the action.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel.weather;

import android.content.Context;

import com.draratro.csx.sagent.astro.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.astro.client.ui.base.ViewModel;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherLocationInfo;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherReportInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * View Model Class containing weatherReport and weatherLocationInfo. Sends the first forecast via SmartConnect.
 */
public final class WeatherSender extends ViewModel {

    private Context mContext;

    /**
     * A constructor of {@link com.draratro.csx.sagent.astro.client.ui.viewmodel.weather.WeatherSender}.
     */
    public WeatherSender(Context context, List<WeatherReportInfo> weatherReport, WeatherLocationInfo weatherLocationInfo) {
        mContext = context;

        final List<WeatherReportViewModel> forecasts = new ArrayList<>();
        // The report list must be non-null; every entry is converted although only the first is
        // sent.
        for (final WeatherReportInfo info : weatherReport) {
            forecasts.add(new WeatherReportViewModel(mContext, info));
        }

        // An empty list sends nothing, and weatherLocationInfo is then never touched.
        if (!forecasts.isEmpty()) {

            SmartConnectUtil.sendWeather(mContext, forecasts.get(0).forecastType, forecasts.get(0).iconRes, forecasts.get(0).maxTemp, forecasts.get(0).minTemp,
                    weatherLocationInfo.getStateName(), weatherLocationInfo.getCityName());
        }
    }
}
