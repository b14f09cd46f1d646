package com.alibaba.triver.kit.api.model;

import android.os.Bundle;

import java.util.Map;

/**
 * Stand-in for the mini-app container's gateway request: api, version, login need and headers,
 * for the mini-app (appId, start parameters) that sends it; toMap gives the request body.
 */
public abstract class RequestParams {

    public String api;
    public String version;
    public boolean needLogin;
    public Map<String, String> headers;
    /** Parameters left out when a cached answer is matched against a new request. */
    public java.util.List<String> ignoreParams;

    private final String mAppId;
    private final Bundle mStartParams;

    public RequestParams(String appId, Bundle startParams) {
        mAppId = appId;
        mStartParams = startParams;
    }

    public String getAppId() {
        return mAppId;
    }

    public Bundle getStartParams() {
        return mStartParams;
    }

    public abstract Map<String, Object> toMap();
}
