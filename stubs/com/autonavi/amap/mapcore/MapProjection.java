package com.autonavi.amap.mapcore;

/**
 * Stand-in for the map engine core's projection: longitude/latitude to whole world pixels and back
 * (web Mercator at zoom 20, 256 pixels a tile).
 */
public class MapProjection {

    private static final double WORLD = 256d * (1 << 20);

    public static void lonlat2Geo(double longitude, double latitude, IPoint out) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        out.x = (int) Math.round((longitude + 180d) / 360d * WORLD);
        out.y = (int) Math.round((0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * WORLD);
    }

    public static void geo2LonLat(int x, int y, DPoint out) {
        out.x = x / WORLD * 360d - 180d;
        out.y = Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2 * Math.PI * y / WORLD)));
    }
}
