package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

/**
 * Stand-in for the map engine's ground picture on a map: its picture and visibility; removing it
 * takes it off its map.
 */
public class GroundOverlay {

    private final AMap mMap;
    private final LatLngBounds mBounds;
    private BitmapDescriptor mImage;
    private boolean mVisible = true;

    public GroundOverlay(AMap map, GroundOverlayOptions options) {
        mMap = map;
        mBounds = options != null ? options.bounds : null;
        mImage = options != null ? options.image : null;
    }

    public LatLngBounds getBounds() {
        return mBounds;
    }

    public void setImage(BitmapDescriptor image) {
        mImage = image;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void remove() {
        if (mMap != null) {
            mMap.removeOverlay(this);
        }
    }
}
