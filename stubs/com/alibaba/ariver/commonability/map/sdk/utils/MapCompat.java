package com.alibaba.ariver.commonability.map.sdk.utils;

/**
 * Stand-in for the mini-app map component's coordinate compatibility step for engines that need
 * it: the plain stand-in engine takes the coordinates as given, so latitude and longitude pass
 * through unchanged.
 */
public class MapCompat {

    public static double a(double latitude) {
        return latitude;
    }

    public static double b(double longitude) {
        return longitude;
    }
}
