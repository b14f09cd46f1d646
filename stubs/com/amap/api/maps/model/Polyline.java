package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map engine's line on a map: its points, texture and visibility; removing it
 * takes it off its map.
 */
public class Polyline {

    private final AMap mMap;
    private final List<LatLng> mPoints = new ArrayList<>();
    private BitmapDescriptor mCustomTexture;
    private boolean mVisible = true;

    public Polyline(AMap map, PolylineOptions options) {
        mMap = map;
        if (options != null) {
            mPoints.addAll(options.points);
            mCustomTexture = options.customTexture;
        }
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(mPoints);
    }

    public void setPoints(List<LatLng> points) {
        mPoints.clear();
        if (points != null) {
            mPoints.addAll(points);
        }
    }

    public void setCustomTexture(BitmapDescriptor texture) {
        mCustomTexture = texture;
    }

    public boolean isVisible() {
        return mVisible;
    }

    /**
     * Only stored; nothing draws the line here, whereas the engine shows or hides it at once.
     */
    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public void remove() {
        if (mMap != null) {
            mMap.removeOverlay(this);
        }
    }
}
