package com.alibaba.triver.ebiz.request;

import android.os.Bundle;

import com.alibaba.triver.kit.api.model.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the e-commerce module's gateway request of a place by its id (the code names no api; "triver.ebiz.poi.id"
 * is this stand-in's name for it, answered by the offline gateway stand-in), login needed; toMap gives its fields.
 */
public class PoiIdSearchReq extends RequestParams {
    public String id;


    public PoiIdSearchReq(String appId, Bundle startParams) {
        super(appId, startParams);
        this.api = "triver.ebiz.poi.id";
        this.version = "1.0";
        this.needLogin = true;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        return map;
    }
}
