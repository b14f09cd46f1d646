/*
 * Reads a dialog url and a params object from JSON. dialogParams is set only when "params" is
 * present and non-empty; otherwise it stays null.
 */
package com.taobao.android.detail.sdk.event.basic;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.trade.event.Event;

public class OpenCommonFloatWeexDialogEvent implements Event {
    public JSONObject dialogParams;

    public OpenCommonFloatWeexDialogEvent(JSONObject data) {
        String url = "";
        // url keeps "" unless the "url" value is non-empty.
        if (!TextUtils.isEmpty(data.getString("url"))) {
            url = data.getString("url");
        }
        if (!TextUtils.isEmpty(data.getString("params"))) {
            dialogParams = data.getJSONObject("params");
        }
    }


}
