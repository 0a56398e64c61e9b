package com.draratro.csx.sagent.recipe.shiritori.presentation.p1;

/**
 * {@link ShiritoriAskAnswerPresentation}の実装。
 */
public final class ShiritoriAskAnswerPresentationImplement extends ShiritoriAskAnswerPresentation
{

}
