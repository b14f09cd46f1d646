/*
 * Receives a request's outcome as a fastjson JSONObject, on success or failure.
 */
package com.taobao.android.bifrost.protocal.core;

import com.alibaba.fastjson.JSONObject;

public interface IRequestCallback {

    public void onSuccess(JSONObject response);

    public void onFail(JSONObject error);
}
