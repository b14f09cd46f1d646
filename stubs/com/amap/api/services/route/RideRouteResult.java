/**
 * Stand-in for the AMap search SDK's RideRouteResult: the ride routes found, best first (no route server
 * answers here, so the search never makes one; its fields are protected for a subclass to fill).
 */
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class RideRouteResult extends RouteResult {
    protected List<RidePath> paths = new ArrayList<>();

    public List<RidePath> getPaths() { return paths; }
}
