package com.draratro.csx.sagent.recipe.help.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunction;

/**
 * Functions of the help recipe.
 */
public enum HelpFunction implements RecipeFunction {
    HELP_LIST,
    HELP_EXAMPLE
}
