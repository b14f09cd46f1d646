package com.tmall.awareness_sdk.utils;

public final class AwareMathUtils {

    /**
     * Kilometres. calcDisance multiplies by 1000 to return metres.
     */
    public static final double EARTH_RADIUS = 6371;
    public static final double PI = Math.PI;
    private static double rad(double d) {
        return d * PI / 180;
    }

    /**
     * calculate the distance of two point/
     * @param lat1 first point latitude
     * @param lng1 first point longitude
     * @param lat2 second point latitude
     * @param lng2 second point longitude
     * @return distance of two point in meters
     */
    public static int calcDisance(double lat1, double lng1, double lat2, double lng2) {
        double andrWidthLat1 = rad(lat1);
        double andrWidthLng1 = rad(lng1);
        double andrWidthLat2 = rad(lat2);
        double andrWidthLng2 = rad(lng2);
        // This is the spherical law of cosines. Two points one degree of latitude apart on one
        // meridian give 6371 × π/180 ≈ 111.195 km, returned as 111195.
        double value = Math.sin(andrWidthLat1) * Math.sin(andrWidthLat2) + Math.cos(andrWidthLat1) * Math.cos(andrWidthLat2) * Math.cos(andrWidthLng1 - andrWidthLng2);

        // If rounding pushes value just above 1, for example for identical points, acos returns
        // NaN and Math.round(NaN) then yields 0.
        double s = EARTH_RADIUS  * Math.acos(value);

        return (int) Math.round(1000 * s);
    }


}
