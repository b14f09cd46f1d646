package com.autonavi.amap.mapcore;

/**
 * Stand-in for the map engine core's point of whole world pixels.
 */
public class IPoint {

    public int x;
    public int y;
}
