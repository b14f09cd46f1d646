/*
 * Reads the "url" string from JSON data. It stays "" when data is null; getString returns null
 * when the key is absent.
 */
package com.taobao.android.detail.sdk.event.basic;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.trade.event.Event;

/**
 * 打开PopLayer事件
 */

public class OpenPopLayerEvent implements Event {
    public OpenPopLayerEvent(JSONObject data){
        String url = "";
        if(data != null){
            url = data.getString("url");
        }
    }



}
