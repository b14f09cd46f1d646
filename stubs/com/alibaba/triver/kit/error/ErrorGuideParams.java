package com.alibaba.triver.kit.error;

import android.os.Bundle;

import com.alibaba.triver.kit.api.model.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mini-app container's request of the guide for an error page: the gateway api
 * "mtop.taobao.miniapp.error.guide" with the mini-app id and the error code.
 */
public class ErrorGuideParams extends RequestParams {

    public String errorCode;

    public ErrorGuideParams(String appId, Bundle startParams) {
        super(appId, startParams);
        this.api = "mtop.taobao.miniapp.error.guide";
        this.version = "1.0";
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> params = new HashMap<>();
        params.put("miniAppId", getAppId());
        params.put("errorCode", errorCode);
        return params;
    }
}
