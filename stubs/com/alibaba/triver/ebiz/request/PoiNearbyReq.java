package com.alibaba.triver.ebiz.request;

import android.os.Bundle;

import com.alibaba.triver.kit.api.model.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the e-commerce module's gateway request of the places near a location (the code names no api; "triver.ebiz.poi.nearby"
 * is this stand-in's name for it, answered by the offline gateway stand-in), login needed; toMap gives its fields.
 */
public class PoiNearbyReq extends RequestParams {
    public long count;
    public double longitude;
    public double latitude;
    public boolean extensions;


    public PoiNearbyReq(String appId, Bundle startParams) {
        super(appId, startParams);
        this.api = "triver.ebiz.poi.nearby";
        this.version = "1.0";
        this.needLogin = true;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("count", count);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("extensions", extensions);
        return map;
    }
}
