package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

/**
 * Stand-in for the map engine's circle on a map: centre and radius in metres; removing it takes it
 * off its map.
 */
public class Circle {

    private final AMap mMap;
    private final LatLng mCenter;
    private final double mRadius;

    public Circle(AMap map, CircleOptions options) {
        mMap = map;
        mCenter = options != null ? options.center : null;
        mRadius = options != null ? options.radius : 0;
    }

    public LatLng getCenter() {
        return mCenter;
    }

    public double getRadius() {
        return mRadius;
    }

    public void remove() {
        if (mMap != null) {
            mMap.removeOverlay(this);
        }
    }
}
