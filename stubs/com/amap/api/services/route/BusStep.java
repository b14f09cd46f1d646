/**
 * Stand-in for the AMap search SDK's BusStep: one leg of a bus trip, with its walk, bus line, railway or
 * taxi part, each null when absent (no route server answers here, so the search never makes one; its fields
 * are protected for a subclass to fill).
 */
package com.amap.api.services.route;

public class BusStep {
    protected RouteBusWalkItem walk;
    protected RouteBusLineItem busLine;
    protected RouteRailwayItem railway;
    protected TaxiItem taxi;

    public RouteBusWalkItem getWalk() { return walk; }

    public RouteBusLineItem getBusLine() { return busLine; }

    public RouteRailwayItem getRailway() { return railway; }

    public TaxiItem getTaxi() { return taxi; }
}
