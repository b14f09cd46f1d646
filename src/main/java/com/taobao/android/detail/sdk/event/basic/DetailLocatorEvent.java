/*
 * Turns a JSON locator object into a string map on the event. A null or empty input returns early
 * and leaves locatorMap null, so readers must null-check it.
 */
package com.taobao.android.detail.sdk.event.basic;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.utils.DetailModelUtils;
import com.taobao.android.detail.sdk.utils.EntryConverter;
import com.taobao.android.trade.event.Event;

import java.util.HashMap;

public class DetailLocatorEvent implements Event {

    /**
     * 定位数据
     */
    public HashMap<String, String> locatorMap;

    public DetailLocatorEvent(JSONObject locatorInfo) {
        if (locatorInfo == null || locatorInfo.isEmpty()) {
            return;
        }
        // The converter casts each value to String, so the JSON values are expected to be strings
        // already.
        locatorMap = DetailModelUtils.convertMap(locatorInfo, new EntryConverter<String>() {
            @Override
            public String convert(Object object) {
                return (String) object;
            }
        });
        String locatorId = locatorMap.get("locatorId");
    }
}
