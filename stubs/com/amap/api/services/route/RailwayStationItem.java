/**
 * Stand-in for the AMap search SDK's RailwayStationItem: a railway station's name and place (no route server
 * answers here, so the search never makes one; its fields are protected for a subclass to fill).
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class RailwayStationItem {
    protected String name;
    protected LatLonPoint location;

    public String getName() { return name; }

    public LatLonPoint getLocation() { return location; }
}
