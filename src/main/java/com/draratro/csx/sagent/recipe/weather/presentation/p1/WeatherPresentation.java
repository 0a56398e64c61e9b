package com.draratro.csx.sagent.recipe.weather.presentation.p1;

import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherLocationInfo;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherReportInfo;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherTemperatureType;
import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;

import java.util.List;

/**
 * Presentation class for P1 of Weather recipe.
 */
public abstract class WeatherPresentation extends BasePresentation {

    public abstract WeatherLocationInfo getWeatherLocationInfo();

    public abstract WeatherPresentationCommandType getWeatherPresentationCommandType();

    public abstract List<WeatherReportInfo> getWeatherReportList();

    public abstract WeatherTemperatureType getWeatherTemperatureType();

    public abstract String getWebSearchData();
}
