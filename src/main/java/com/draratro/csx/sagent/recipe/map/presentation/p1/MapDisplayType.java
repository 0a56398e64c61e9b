package com.draratro.csx.sagent.recipe.map.presentation.p1;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * How the map presentation shows its place.
 */
public enum MapDisplayType implements Transportable {
    MAP,
    ROUTE
}
