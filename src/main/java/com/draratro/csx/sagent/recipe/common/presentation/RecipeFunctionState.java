package com.draratro.csx.sagent.recipe.common.presentation;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * State of a recipe function. Implemented by enums only.
 */
public interface RecipeFunctionState extends Transportable {
}
