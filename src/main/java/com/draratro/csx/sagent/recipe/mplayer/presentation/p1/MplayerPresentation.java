package com.draratro.csx.sagent.recipe.mplayer.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;

/**
 * Presentation class for P1 of Mplayer recipe.
 */
public abstract class MplayerPresentation extends BasePresentation {

    public abstract MplayerUiDoc getMplayerUiDoc();

    public abstract String getTTSMusicStream();
}
