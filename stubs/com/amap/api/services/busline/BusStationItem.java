/**
 * Stand-in for the AMap search SDK's BusStationItem: a bus station's name and place (no route server answers
 * here, so the search never makes one; its fields are protected for a subclass to fill).
 */
package com.amap.api.services.busline;

import com.amap.api.services.core.LatLonPoint;

public class BusStationItem {
    protected String busStationName;
    protected LatLonPoint latLonPoint;

    public String getBusStationName() { return busStationName; }

    public LatLonPoint getLatLonPoint() { return latLonPoint; }
}
