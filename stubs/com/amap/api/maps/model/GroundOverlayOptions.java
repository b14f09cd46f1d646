package com.amap.api.maps.model;

/**
 * Stand-in for the map engine's ground picture options: the box a new picture covers, its
 * picture, turn, transparency and layer order.
 */
public class GroundOverlayOptions {

    LatLngBounds bounds;
    BitmapDescriptor image;
    float transparency;
    float zIndex;
    float bearing;

    public GroundOverlayOptions bearing(float bearing) {
        this.bearing = bearing;
        return this;
    }

    public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) {
        this.bounds = bounds;
        return this;
    }

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }

    public GroundOverlayOptions transparency(float transparency) {
        this.transparency = transparency;
        return this;
    }

    public GroundOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }
}
