/*
 * For callers that only need the JSON payload: the full callback methods drop the request and the
 * cache flag and forward to the one-argument versions.
 */
package com.taobao.android.cmykit.mtop;

import com.alibaba.fastjson.JSONObject;

public abstract class AbstractSimpleMtopCallback implements IMtopCallback {

    public abstract void onMtopSuccess(JSONObject jsonObject);
    public abstract void onMtopFailed(JSONObject jsonObject);

    @Override
    public void onMtopSuccess(JSONObject jsonObject, AbsProxyRequest requestParams, boolean isFromCache) {
        onMtopSuccess(jsonObject);
    }

    @Override
    public void onMtopFaild(AbsProxyRequest requestParams, JSONObject jsonObject, boolean isFromCache) {
        onMtopFailed(jsonObject);
    }
}
