package com.draratro.csx.sagent.recipe.common.presentation;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * Action that goes with a presentation.
 */
public enum PresentationActionType implements Transportable {
    NONE
}
