package com.amap.api.maps.model;

/**
 * Stand-in for the map engine's camera: the point it looks at, its zoom level, tilt and bearing
 * in degrees, and whether the point lies abroad (never, for this engine).
 */
public class CameraPosition {

    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;
    public final boolean isAbroad;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
        this.isAbroad = false;
    }
}
