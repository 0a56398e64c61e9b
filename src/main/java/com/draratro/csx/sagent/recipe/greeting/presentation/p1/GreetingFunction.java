package com.draratro.csx.sagent.recipe.greeting.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunction;

/**
 * Functions of the greeting recipe.
 */
public enum GreetingFunction implements RecipeFunction {
    GREETING
}
