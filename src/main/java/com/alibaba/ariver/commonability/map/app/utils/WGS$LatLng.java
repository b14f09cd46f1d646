/*
 * Mutable latitude and longitude pair with value equality over both coordinates. It works as a
 * hash key as long as its public fields are not changed while it is stored.
 */
package com.alibaba.ariver.commonability.map.app.utils;

public class WGS$LatLng {

    public WGS$LatLng() {
    }

    public WGS$LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double latitude; // 纬度
    public double longitude; // 经度

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Exact class comparison means an instance of a subclass never equals a WGS$LatLng.
        if (WGS$LatLng.class != o.getClass()) {
            return false;
        }
        WGS$LatLng other = (WGS$LatLng) o;
        // Comparing bit patterns makes NaN equal to NaN and 0.0 unequal to -0.0, which keeps
        // equals consistent with hashCode below.
        if (Double.doubleToLongBits(this.latitude) != Double.doubleToLongBits(other.latitude)) {
            return false;
        }
        if (Double.doubleToLongBits(this.longitude) != Double.doubleToLongBits(other.longitude)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int prime = 31;
        int result = 1;
        long temp;
        temp = Double.doubleToLongBits(this.latitude);
        // Folds each 64-bit pattern to 32 bits by xoring its two halves, then combines the
        // coordinates with the multiplier 31.
        result = prime * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(this.longitude);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        return result;
    }
}
