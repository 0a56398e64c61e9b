/*
 * Route kinds for a map presentation, with a lookup by constant name that falls back to CAR.
 */
package com.draratro.csx.sagent.recipe.map.presentation.p1;

import com.draratro.csx.sagent.common.util.common.Transportable;

/**
 * Type of route
 */
public enum MapRouteType implements Transportable {
    /**
     * Car route
     */
    CAR,

    /**
     * Train route
     */
    TRAIN,

    /**
     * Walk route
     */
    WALK;

    /**
     * Matches the exact, case-sensitive constant name, so "TRAIN" gives TRAIN while "train", null
     * or an unknown name gives CAR.
     */
    public static MapRouteType getEnum(String mapRouteType) {
        MapRouteType defaultMapRouteType = CAR;
        for (MapRouteType type : MapRouteType.values()) {
            if (type.name().equals(mapRouteType)) {
                return type;
            }
        }
        return defaultMapRouteType;
    }
}
