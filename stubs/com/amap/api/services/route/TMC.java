/**
 * Stand-in for the AMap search SDK's TMC: one traffic segment of a drive, its status text and line (no route
 * server answers here, so the search never makes one; its fields are protected for a subclass to fill).
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class TMC {
    protected String status;
    protected List<LatLonPoint> polyline = new ArrayList<>();

    public String getStatus() { return status; }

    public List<LatLonPoint> getPolyline() { return polyline; }
}
