package com.draratro.csx.sagent.recipe.mplayer.presentation.p1;

import com.draratro.csx.sagent.recipe.common.uidoc.UiDoc;

/**
 * UI document of the music player recipe.
 */
public interface MplayerUiDoc extends UiDoc {
}
