package com.amap.api.maps.model;

/**
 * Stand-in for the map engine's style of the own-location dot: how the map follows the location, its
 * icon, whether it shows and how often (milliseconds) it is refreshed.
 */
public class MyLocationStyle {

    public static final int LOCATION_TYPE_SHOW = 0;
    public static final int LOCATION_TYPE_LOCATE = 1;
    public static final int LOCATION_TYPE_FOLLOW = 2;
    public static final int LOCATION_TYPE_MAP_ROTATE = 3;

    private int mMyLocationType = LOCATION_TYPE_LOCATE;
    private BitmapDescriptor mIcon;
    private long mInterval = 1000;
    private boolean mShowMyLocation = true;

    public MyLocationStyle myLocationType(int type) {
        mMyLocationType = type;
        return this;
    }

    public int getMyLocationType() {
        return mMyLocationType;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        mInterval = interval;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        mShowMyLocation = show;
        return this;
    }
}
