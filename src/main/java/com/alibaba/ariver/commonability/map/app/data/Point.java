/*
 * Holds one coordinate in public fields that JSON parsing fills through the no-argument
 * constructor. It turns the coordinate into an RVLatLng for a given SDK context and exposes it
 * through the WKT point accessors.
 */
package com.alibaba.ariver.commonability.map.app.data;

import com.alibaba.ariver.commonability.map.app.utils.WKT;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

/**
 * A coordinate of the page's JSON ({latitude, longitude}); also a WKT point.
 */
public class Point implements WKT.WKTPoint {
    public double latitude;
    public double longitude;

    public Point() {
    }

    public Point(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Builds a new RVLatLng on each call, latitude first.
     */
    public RVLatLng getLatLng(MapSDKContext sdkContext) {
        return new RVLatLng(sdkContext, latitude, longitude);
    }

    @Override
    public double longitude() {
        return longitude;
    }

    @Override
    public double latitude() {
        return latitude;
    }
}
