package com.amap.api.maps.model;

/**
 * Stand-in for the map engine's point of interest: its name, place and id.
 */
public class Poi {

    private final String mName;
    private final LatLng mCoordinate;
    private final String mPoiId;

    public Poi(String name, LatLng coordinate, String poiId) {
        mName = name;
        mCoordinate = coordinate;
        mPoiId = poiId;
    }

    public String getName() {
        return mName;
    }

    public LatLng getCoordinate() {
        return mCoordinate;
    }

    public String getPoiId() {
        return mPoiId;
    }
}
