/**
 * Stand-in for the AMap search SDK's RideStep: one leg of a ride, as the points of its line (no route server
 * answers here, so the search never makes one; its fields are protected for a subclass to fill).
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class RideStep {
    protected List<LatLonPoint> polyline = new ArrayList<>();

    public List<LatLonPoint> getPolyline() { return polyline; }
}
