package com.alibaba.triver.prefetch.mtop;

import android.os.Bundle;

import com.alibaba.triver.kit.api.model.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mini-app container's gateway request of a shop's page data: sent for a shop
 * mini app (appId, start parameters) with the page's parameters as its body. The gateway API and
 * version of the shop data are set by whoever sends it (api, version).
 */
public class ShopMtopRequestParam extends RequestParams {

    private final Map<String, String> mParams;

    public ShopMtopRequestParam(String appId, Bundle startParams, Map<String, String> params) {
        super(appId, startParams);
        mParams = params != null ? new HashMap<>(params) : new HashMap<String, String>();
    }

    @Override
    public Map<String, Object> toMap() {
        return new HashMap<String, Object>(mParams);
    }
}
