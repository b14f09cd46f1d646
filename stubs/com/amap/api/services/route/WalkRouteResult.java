/**
 * Stand-in for the AMap search SDK's WalkRouteResult: the walk routes found, best first (no route server
 * answers here, so the search never makes one; its fields are protected for a subclass to fill).
 */
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class WalkRouteResult extends RouteResult {
    protected List<WalkPath> paths = new ArrayList<>();

    public List<WalkPath> getPaths() { return paths; }
}
