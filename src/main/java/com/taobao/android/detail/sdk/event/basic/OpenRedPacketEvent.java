package com.taobao.android.detail.sdk.event.basic;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.event.misc.BaseOpenEntryEvent;
import com.taobao.android.detail.sdk.model.node.NodeBundle;

/**
 * 打开红包面板
 */
public class OpenRedPacketEvent extends BaseOpenEntryEvent {
    public JSONObject params;

    /**
     * Returns early when data is null, leaving params null. Otherwise data is read directly and
     * kept whole as params.
     */
    public OpenRedPacketEvent(JSONObject data, NodeBundle nodeBundle) {
        String activityId = null;
        String channel = null;
        String umidToken = null;
        String asac = null;
        if(data == null) {
            return;
        }
        activityId = data.getString("activityId");
        channel = data.getString("channel");
        umidToken = data.getString("umidToken");
        asac = data.getString("asac");
        params = data;
    }

}
