/**
 * Stand-in for the AMap search SDK's DriveRouteResult: the drive routes found, best first (no route server
 * answers here, so the search never makes one; its fields are protected for a subclass to fill).
 */
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DriveRouteResult extends RouteResult {
    protected List<DrivePath> paths = new ArrayList<>();

    public List<DrivePath> getPaths() { return paths; }
}
