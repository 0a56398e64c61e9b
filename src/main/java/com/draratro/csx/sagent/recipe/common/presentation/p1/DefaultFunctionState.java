package com.draratro.csx.sagent.recipe.common.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunctionState;

/**
 * State of a reply that belongs to no recipe.
 */
public enum DefaultFunctionState implements RecipeFunctionState {
    DEFAULT
}
