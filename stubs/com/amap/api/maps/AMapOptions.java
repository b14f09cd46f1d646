package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/**
 * Stand-in for the map engine's map options: the camera a new map starts with and its controls.
 */
public class AMapOptions {

    CameraPosition camera;
    boolean zoomControlsEnabled = true;

    public AMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }

    public AMapOptions zoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
        return this;
    }

    public CameraPosition getCamera() {
        return camera;
    }
}
