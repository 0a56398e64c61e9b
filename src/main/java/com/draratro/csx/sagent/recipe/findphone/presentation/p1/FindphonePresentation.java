package com.draratro.csx.sagent.recipe.findphone.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;

/**
 * Presentation class for P1 of Findphone recipe: the client rings the phone.
 */
public abstract class FindphonePresentation extends BasePresentation {
}
