package com.autonavi.amap.mapcore;

/**
 * Stand-in for the map engine core's point of doubles (longitude as x, latitude as y).
 */
public class DPoint {

    public double x;
    public double y;
}
