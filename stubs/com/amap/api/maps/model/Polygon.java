package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map engine's polygon on a map: its corners, colours, stroke width and
 * visibility; removing it takes it off its map.
 */
public class Polygon {

    private final AMap mMap;
    private final List<LatLng> mPoints = new ArrayList<>();
    private int mFillColor;
    private int mStrokeColor;
    private float mStrokeWidth;
    private boolean mVisible = true;

    public Polygon(AMap map, PolygonOptions options) {
        mMap = map;
        if (options != null) {
            mPoints.addAll(options.points);
            mFillColor = options.fillColor;
            mStrokeColor = options.strokeColor;
            mStrokeWidth = options.strokeWidth;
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

    public int getFillColor() {
        return mFillColor;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    public void setStrokeColor(int color) {
        mStrokeColor = color;
    }

    public void setStrokeWidth(float width) {
        mStrokeWidth = width;
    }

    /**
     * Colours, width and visibility are only stored; nothing draws the polygon here, whereas the
     * engine redraws it on each change.
     */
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
