package com.alibaba.triver.ebiz.request;

import android.os.Bundle;

import com.alibaba.triver.kit.api.model.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the e-commerce module's gateway request of the user's delivery addresses (api "triver.ebiz.address.list", login
 * needed), for the mini-app that asks; toMap gives its fields.
 */
public class DeliverAddrListReq extends RequestParams {
    public Long maxCount;
    public int business;

    public DeliverAddrListReq(String appId, Bundle startParams) {
        super(appId, startParams);
        this.api = "triver.ebiz.address.list";
        this.version = "1.0";
        this.needLogin = true;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("maxCount", maxCount);
        map.put("business", business);
        return map;
    }
}
