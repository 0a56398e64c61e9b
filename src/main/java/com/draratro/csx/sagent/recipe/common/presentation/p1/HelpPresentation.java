package com.draratro.csx.sagent.recipe.common.presentation.p1;

import com.draratro.csx.sagent.recipe.common.api.RecipeHelpItemList;
import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;

import java.util.List;

/**
 * Presentation class for P1 of the help list.
 */
public abstract class HelpPresentation extends BasePresentation {

    public abstract List<RecipeHelpItemList> getData();
}
