package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/**
 * Stand-in for the map engine's camera move: turns the camera it is applied to (on a view of a
 * given size in pixels) into the next one.
 */
public class CameraUpdate {

    interface Step {
        CameraPosition apply(CameraPosition current, int width, int height);
    }

    private final Step mStep;

    CameraUpdate(Step step) {
        mStep = step;
    }

    CameraPosition apply(CameraPosition current, int width, int height) {
        return mStep.apply(current, width, height);
    }
}
