package com.draratro.csx.sagent.recipe.common.presentation;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * Function of a recipe. Implemented by enums only.
 */
public interface RecipeFunction extends Transportable {
}
