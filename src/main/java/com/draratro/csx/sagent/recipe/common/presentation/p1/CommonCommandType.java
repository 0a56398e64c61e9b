package com.draratro.csx.sagent.recipe.common.presentation.p1;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * Command of the common search presentation.
 */
public enum CommonCommandType implements Transportable {
    DEFAULT
}
