package com.amap.api.maps.model;

/**
 * Stand-in for the map engine's visible region: the box of the map that the view shows.
 */
public class VisibleRegion {

    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
