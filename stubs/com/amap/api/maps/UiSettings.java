/*
 * Keeps each control and gesture flag in a field of its own and changes nothing on screen, unlike
 * the map engine's own settings, which apply each change to the map view.
 */
package com.amap.api.maps;

/**
 * Stand-in for the map engine's ui settings: which controls show (the own-location button among them)
 * and which gestures work.
 */
public class UiSettings {

    private boolean mCompassEnabled;
    private boolean mMyLocationButtonEnabled;
    private boolean mZoomControlsEnabled = true;
    private boolean mScaleControlsEnabled;
    private boolean mZoomGesturesEnabled = true;
    private boolean mScrollGesturesEnabled = true;
    private boolean mRotateGesturesEnabled = true;
    private boolean mTiltGesturesEnabled = true;
    private boolean mGestureScaleByMapCenter;
    private boolean mZoomInByScreenCenter;
    private boolean mIndoorSwitchEnabled;

    public boolean isCompassEnabled() {
        return mCompassEnabled;
    }

    public void setCompassEnabled(boolean enabled) {
        mCompassEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return mZoomControlsEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        mZoomControlsEnabled = enabled;
    }

    public boolean isScaleControlsEnabled() {
        return mScaleControlsEnabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        mScaleControlsEnabled = enabled;
    }

    public boolean isZoomGesturesEnabled() {
        return mZoomGesturesEnabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        mZoomGesturesEnabled = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return mScrollGesturesEnabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        mScrollGesturesEnabled = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return mRotateGesturesEnabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        mRotateGesturesEnabled = enabled;
    }

    public boolean isTiltGesturesEnabled() {
        return mTiltGesturesEnabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        mTiltGesturesEnabled = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        mZoomGesturesEnabled = enabled;
        mScrollGesturesEnabled = enabled;
        mRotateGesturesEnabled = enabled;
        mTiltGesturesEnabled = enabled;
    }

    public void setGestureScaleByMapCenter(boolean enabled) {
        mGestureScaleByMapCenter = enabled;
    }

    public void setZoomInByScreenCenter(boolean enabled) {
        mZoomInByScreenCenter = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        mMyLocationButtonEnabled = enabled;
    }

    public void setIndoorSwitchEnabled(boolean enabled) {
        mIndoorSwitchEnabled = enabled;
    }
}
