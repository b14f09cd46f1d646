/** Stand-in for the AMap search SDK's Tip: one input suggestion (name, place, address, POI id). */
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    private String name;
    private String poiID;
    private LatLonPoint point;
    private String address;

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getPoiID() { return poiID; }

    public void setID(String poiID) { this.poiID = poiID; }

    public LatLonPoint getPoint() { return point; }

    public void setPostion(LatLonPoint point) { this.point = point; }

    public String getAddress() { return address; }
}
