package com.draratro.csx.sagent.recipe.common.uidoc;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * Document shown to the user that can be sent back to the recipe server.
 */
public interface UiDoc extends Transportable, Cloneable {

    boolean isEditable();
}
