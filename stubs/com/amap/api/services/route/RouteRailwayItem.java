/**
 * Stand-in for the AMap search SDK's RouteRailwayItem: the train taken in a leg: its name, departure, stops
 * on the way and arrival (no route server answers here, so the search never makes one; its fields are
 * protected for a subclass to fill).
 */
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class RouteRailwayItem {
    protected String name;
    protected RailwayStationItem departurestop;
    protected List<RailwayStationItem> viastops = new ArrayList<>();
    protected RailwayStationItem arrivalstop;

    public String getName() { return name; }

    public RailwayStationItem getDeparturestop() { return departurestop; }

    public List<RailwayStationItem> getViastops() { return viastops; }

    public RailwayStationItem getArrivalstop() { return arrivalstop; }
}
