package com.alibaba.triver.ebiz.request;

import android.os.Bundle;

import com.alibaba.triver.kit.api.model.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the e-commerce module's gateway request of the places that match a keyword in a city, page by page (the code names no api; "triver.ebiz.poi.keyword"
 * is this stand-in's name for it, answered by the offline gateway stand-in), login needed; toMap gives its fields.
 */
public class PoiKeywordReq extends RequestParams {
    public String key;
    public String city;
    public long page;
    public long offset;
    public boolean extensions;


    public PoiKeywordReq(String appId, Bundle startParams) {
        super(appId, startParams);
        this.api = "triver.ebiz.poi.keyword";
        this.version = "1.0";
        this.needLogin = true;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", key);
        map.put("city", city);
        map.put("page", page);
        map.put("offset", offset);
        map.put("extensions", extensions);
        return map;
    }
}
