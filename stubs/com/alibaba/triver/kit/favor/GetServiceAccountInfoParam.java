package com.alibaba.triver.kit.favor;

import android.os.Bundle;

import com.alibaba.triver.kit.api.model.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mini-app container's request of a mini-app's service account: the gateway api
 * "mtop.taobao.miniapp.serviceaccount.get" with the mini-app id.
 */
public class GetServiceAccountInfoParam extends RequestParams {

    public GetServiceAccountInfoParam(String appId, Bundle startParams) {
        super(appId, startParams);
        this.api = "mtop.taobao.miniapp.serviceaccount.get";
        this.version = "1.0";
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> params = new HashMap<>();
        params.put("miniapp_id", getAppId());
        return params;
    }
}
