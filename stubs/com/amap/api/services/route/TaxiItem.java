/**
 * Stand-in for the AMap search SDK's TaxiItem: the taxi part of a leg: where it starts and ends, and the
 * start's name (no route server answers here, so the search never makes one; its fields are protected for a
 * subclass to fill).
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class TaxiItem {
    protected LatLonPoint origin;
    protected LatLonPoint destination;
    protected String sname;

    public LatLonPoint getOrigin() { return origin; }

    public LatLonPoint getDestination() { return destination; }

    public String getmSname() { return sname; }
}
