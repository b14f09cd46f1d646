/**
 * Stand-in for the AMap search SDK's BusRouteResult: the bus routes found, best first (no route server
 * answers here, so the search never makes one; its fields are protected for a subclass to fill).
 */
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class BusRouteResult extends RouteResult {
    protected List<BusPath> paths = new ArrayList<>();

    public List<BusPath> getPaths() { return paths; }
}
