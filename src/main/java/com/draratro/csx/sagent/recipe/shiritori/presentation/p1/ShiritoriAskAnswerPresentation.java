package com.draratro.csx.sagent.recipe.shiritori.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;

/**
 * しりとりでAskAnswerStateにおけるPresentation。
 */
public abstract class ShiritoriAskAnswerPresentation extends BasePresentation
{

}
