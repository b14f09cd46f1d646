/**
 * Stand-in for the scene-awareness library's GeoUtils: the great-circle distance in metres
 * between two points given as longitude/latitude degrees, on the sphere of the named datum's
 * equatorial radius.
 */
package com.taobao.scene.utils;

public class GeoUtils {

    public enum GaussSphere {
        WGS84(6378137.0);

        final double radius;

        GaussSphere(double radius) {
            this.radius = radius;
        }
    }

    public static double DistanceOfTwoPoints(double lng1, double lat1, double lng2, double lat2, GaussSphere sphere) {
        double phi1 = Math.toRadians(lat1);
        double phi2 = Math.toRadians(lat2);
        double dPhi = phi2 - phi1;
        double dLambda = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dPhi / 2) * Math.sin(dPhi / 2)
                + Math.cos(phi1) * Math.cos(phi2) * Math.sin(dLambda / 2) * Math.sin(dLambda / 2);
        return 2 * sphere.radius * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }
}
