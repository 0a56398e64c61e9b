package com.draratro.csx.sagent.recipe.weather.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunctionState;

/**
 * States of the weather recipe.
 */
public enum WeatherFunctionState implements RecipeFunctionState {
    CANCELLED,
    ASKED_LOCATION,
    SHOWN_RESULT_FAILURE,
    SEARCHING_WEATHER_FORECAST,
    SEARCHING_CURRENT_LOCATION,
    SHOWN_RESULT_FAILURE_UNKNOWN_LOCATION
}
