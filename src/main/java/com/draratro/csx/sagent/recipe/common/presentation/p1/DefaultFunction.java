package com.draratro.csx.sagent.recipe.common.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunction;

/**
 * Function of a reply that belongs to no recipe.
 */
public enum DefaultFunction implements RecipeFunction {
    DEFAULT
}
