package com.draratro.csx.sagent.recipe.weather.reverse_invoker.r1;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * What the weather recipe asks the client.
 */
public enum WeatherReverseInvokerCommand implements Transportable {
    GET_CURRENT_LOCATION,
    GET_WEATHER_REPORT
}
