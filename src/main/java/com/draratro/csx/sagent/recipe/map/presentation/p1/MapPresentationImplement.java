/*
 * Mutable concrete MapPresentation whose getters return exactly what the matching setters stored:
 * a display type, a route type, three location strings and a latitude/longitude pair. Nothing is
 * validated or derived. Unset strings and enums read as null, and unset coordinates read as 0.0.
 */
package com.draratro.csx.sagent.recipe.map.presentation.p1;

public final class MapPresentationImplement extends MapPresentation {
    private String mGoalLocation;

    /**
     * Stored as given with no range check, so any double, including NaN, comes back unchanged.
     */
    private double mLatitude;

    private String mLocation;

    private double mLongitude;

    private MapDisplayType mMapDisplayType;

    private MapRouteType mRouteType;

    private String mStartLocation;

    @Override
    public final MapDisplayType getDisplayType() {
        return mMapDisplayType;
    }

    @Override
    public final String getGoalLocation() {
        return mGoalLocation;
    }

    @Override
    public final double getLatitude() {
        return mLatitude;
    }

    @Override
    public final String getLocation() {
        return mLocation;
    }

    @Override
    public final double getLongitude() {
        return mLongitude;
    }

    @Override
    public final MapRouteType getRouteType() {
        return mRouteType;
    }

    @Override
    public final String getStartLocation() {
        return mStartLocation;
    }

    /**
     * Stores the value later returned by getDisplayType; null is accepted.
     */
    public final void setDisplayType(MapDisplayType mapPresentationType) {
        this.mMapDisplayType = mapPresentationType;
    }

    public final void setGoalLocation(String goalLocation) {
        this.mGoalLocation = goalLocation;
    }

    public final void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    public final void setLocation(String location) {
        this.mLocation = location;
    }

    public final void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }

    /**
     * Null is accepted and returned as is; MapRouteType.getEnum can turn a name string into a
     * route type, with CAR as its fallback.
     */
    public final void setRouteType(MapRouteType routeType) {
        this.mRouteType = routeType;
    }

    public final void setStartLocation(String startLocation) {
        this.mStartLocation = startLocation;
    }

}
