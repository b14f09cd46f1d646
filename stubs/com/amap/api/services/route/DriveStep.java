/**
 * Stand-in for the AMap search SDK's DriveStep: one leg of a drive, its line and its traffic segments (no
 * route server answers here, so the search never makes one; its fields are protected for a subclass to
 * fill).
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DriveStep {
    protected List<LatLonPoint> polyline = new ArrayList<>();
    protected List<TMC> tmcs = new ArrayList<>();

    public List<LatLonPoint> getPolyline() { return polyline; }

    public List<TMC> getTMCs() { return tmcs; }
}
