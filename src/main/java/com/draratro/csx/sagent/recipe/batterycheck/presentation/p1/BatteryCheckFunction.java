package com.draratro.csx.sagent.recipe.batterycheck.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunction;

/**
 * Functions of the battery check recipe.
 */
public enum BatteryCheckFunction implements RecipeFunction {
    BATTERY_CHECK,
    BATTERY_CHECK_HELP
}
