/*
 * Builds chat parameters from the "urlParams" object of event JSON and keeps that object in
 * urlParams. Both fields stay null when data is null or lacks the key.
 */
package com.taobao.android.detail.sdk.event.basic;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.event.params.WangxinChatParams;
import com.taobao.android.detail.sdk.utils.DetailModelUtils;
import com.taobao.android.trade.event.Event;

/**
 * 旺信
 */
public class OpenWangxinEvent implements Event {
    public JSONObject urlParams;
    public WangxinChatParams chatParams;

    public OpenWangxinEvent(JSONObject data) {
        if (data != null && data.containsKey("urlParams")) {
            urlParams = data.getJSONObject("urlParams");
            String nick = DetailModelUtils.nullToEmpty(urlParams.getString("nick"));
            // The key here is the lowercase "itemid", unlike "shopId" and "saleCount".
            String itemId = DetailModelUtils.nullToEmpty(urlParams.getString("itemid"));
            String shopId = DetailModelUtils.nullToEmpty(urlParams.getString("shopId"));
            String saleCount = DetailModelUtils.nullToEmpty(urlParams.getString("saleCount"));
            chatParams = new WangxinChatParams(nick, itemId, shopId);

            // A non-numeric saleCount makes parseInt throw NumberFormatException, which is caught
            // and ignored.
            try {
                Integer.parseInt(saleCount);
            } catch (Exception e) {
                // DO NOTHING
            }
        }
    }

}
