/**
 * Stand-in for the AMap search SDK's RouteResult: the start and end positions of a route search's answer (no
 * route server answers here, so the search never makes one; its fields are protected for a subclass to
 * fill).
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class RouteResult {
    protected LatLonPoint startPos;
    protected LatLonPoint targetPos;

    public LatLonPoint getStartPos() { return startPos; }

    public LatLonPoint getTargetPos() { return targetPos; }
}
