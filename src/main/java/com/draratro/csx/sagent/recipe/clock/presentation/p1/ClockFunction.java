package com.draratro.csx.sagent.recipe.clock.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunction;

/**
 * Functions of the clock recipe. 12H_AM/12H_PM tell how an hour was said.
 */
public enum ClockFunction implements RecipeFunction {
    CLOCK_DATE,
    CLOCK_DATE_HELP,
    CLOCK_SET_ALARM,
    CLOCK_SET_ALARM_12H_AM,
    CLOCK_SET_ALARM_12H_PM,
    CLOCK_SET_ALARM_24H,
    CLOCK_SET_ALARM_HELP,
    CLOCK_SET_TIMER,
    CLOCK_SET_TIMER_HELP,
    CLOCK_TIME_12H_AM,
    CLOCK_TIME_12H_PM,
    CLOCK_TIME_24H,
    CLOCK_TIME_HELP
}
