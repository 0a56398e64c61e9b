package com.draratro.csx.sagent.recipe.communication.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.PresentationActionType;
import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;

/**
 * Presentation class for P1 of Communication recipe.
 */
public abstract class CommunicationPresentation extends BasePresentation {

    public abstract CommunicationUiDoc getCommunicationUiDoc();

    public abstract PresentationActionType getPresentationActionType();
}
