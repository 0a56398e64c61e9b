package com.draratro.csx.sagent.recipe.common.api;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * Type of a permission a dialog setting depends on.
 */
public interface PermissionType extends Transportable {

    String getType();
}
