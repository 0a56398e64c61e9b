package com.draratro.csx.sagent.recipe.schedule.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunction;

/**
 * Functions of the schedule recipe.
 */
public enum ScheduleFunction implements RecipeFunction {
    SCHEDULE,
    SCHEDULE_HELP
}
