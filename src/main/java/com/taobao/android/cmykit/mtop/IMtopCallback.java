/*
 * Receives DataRepository results: parsed TAC data, the request it came from, and whether the
 * result came from cache.
 */
package com.taobao.android.cmykit.mtop;

import com.alibaba.fastjson.JSONObject;

public interface IMtopCallback {
    void onMtopSuccess(JSONObject jsonObject, AbsProxyRequest requestParams, boolean isFromCache);
    void onMtopFaild(AbsProxyRequest requestParams, JSONObject jsonObject, boolean isFromCache);
}
