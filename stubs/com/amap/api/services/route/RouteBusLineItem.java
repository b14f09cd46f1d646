/**
 * Stand-in for the AMap search SDK's RouteBusLineItem: the bus ridden in a leg: line name, boarding and
 * leaving stations, stops passed, line (no route server answers here, so the search never makes one; its
 * fields are protected for a subclass to fill).
 */
package com.amap.api.services.route;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class RouteBusLineItem {
    protected String busLineName;
    protected BusStationItem departureBusStation;
    protected BusStationItem arrivalBusStation;
    protected int passStationNum;
    protected List<LatLonPoint> polyline = new ArrayList<>();

    public String getBusLineName() { return busLineName; }

    public BusStationItem getDepartureBusStation() { return departureBusStation; }

    public BusStationItem getArrivalBusStation() { return arrivalBusStation; }

    public int getPassStationNum() { return passStationNum; }

    public List<LatLonPoint> getPolyline() { return polyline; }
}
