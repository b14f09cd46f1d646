package com.alibaba.triver.ebiz.request;

import android.os.Bundle;

import com.alibaba.triver.kit.api.model.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the e-commerce module's gateway request of adding a delivery address (api "triver.ebiz.address.add", login
 * needed), for the mini-app that asks; toMap gives its fields.
 */
public class AddAddrParams extends RequestParams {
    public String fullName;
    public String mobile;
    public String addressDetail;
    public String longitude;
    public String latitude;

    public AddAddrParams(String appId, Bundle startParams) {
        super(appId, startParams);
        this.api = "triver.ebiz.address.add";
        this.version = "1.0";
        this.needLogin = true;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("fullName", fullName);
        map.put("mobile", mobile);
        map.put("addressDetail", addressDetail);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        return map;
    }
}
