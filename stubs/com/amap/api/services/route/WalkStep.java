/**
 * Stand-in for the AMap search SDK's WalkStep: one leg of a walk, its length, time and line (no route server
 * answers here, so the search never makes one; its fields are protected for a subclass to fill).
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class WalkStep {
    protected float distance;
    protected float duration;
    protected List<LatLonPoint> polyline = new ArrayList<>();

    public float getDistance() { return distance; }

    public float getDuration() { return duration; }

    public List<LatLonPoint> getPolyline() { return polyline; }
}
