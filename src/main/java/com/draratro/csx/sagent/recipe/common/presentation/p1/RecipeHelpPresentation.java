package com.draratro.csx.sagent.recipe.common.presentation.p1;

import com.draratro.csx.sagent.recipe.common.api.HelpItem;
import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;

import java.util.List;

/**
 * Presentation class for P1 of the help of one recipe.
 */
public abstract class RecipeHelpPresentation extends BasePresentation {

    public abstract List<HelpItem> getHelpItem();
}
