package com.draratro.csx.sagent.recipe.map.presentation.p1;

import com.draratro.csx.sagent.recipe.common.presentation.implement.BasePresentation;

/**
 * Presentation class for P1 of Map recipe.
 */
public abstract class MapPresentation extends BasePresentation {

    public abstract MapDisplayType getDisplayType();

    public abstract String getGoalLocation();

    public abstract double getLatitude();

    public abstract String getLocation();

    public abstract double getLongitude();

    public abstract MapRouteType getRouteType();

    public abstract String getStartLocation();
}
