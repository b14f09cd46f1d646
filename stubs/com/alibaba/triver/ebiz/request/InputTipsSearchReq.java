package com.alibaba.triver.ebiz.request;

import android.os.Bundle;

import com.alibaba.triver.kit.api.model.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the e-commerce module's gateway request of the input tips of an address search (api "triver.ebiz.address.inputtips", login
 * needed), for the mini-app that asks; toMap gives its fields.
 */
public class InputTipsSearchReq extends RequestParams {
    public String key;
    public String city;
    public double latitude;
    public double longitude;

    public InputTipsSearchReq(String appId, Bundle startParams) {
        super(appId, startParams);
        this.api = "triver.ebiz.address.inputtips";
        this.version = "1.0";
        this.needLogin = true;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", key);
        map.put("city", city);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        return map;
    }
}
