package com.draratro.csx.sagent.recipe.weather.presentation.p1;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * What the weather presentation asks the client to do.
 */
public enum WeatherPresentationCommandType implements Transportable {
    SHOW_WEATHER_REPORT,
    WEBSEARCH
}
