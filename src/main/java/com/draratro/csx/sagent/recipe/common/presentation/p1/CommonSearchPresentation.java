package com.draratro.csx.sagent.recipe.common.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;

/**
 * Presentation class for P1 of common search.
 */
public abstract class CommonSearchPresentation extends BasePresentation {

    public abstract CommonCommandType getCommonCommandType();

    public abstract String getSearchKeyword();
}
