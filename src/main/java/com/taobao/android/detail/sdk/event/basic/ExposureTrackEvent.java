/*
 * Builds an exposure-tracking event by passing the JSON through DetailModelUtils.convertMap with a
 * converter that casts each value to String. Null or empty input skips the conversion.
 */
package com.taobao.android.detail.sdk.event.basic;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.utils.DetailModelUtils;
import com.taobao.android.detail.sdk.utils.EntryConverter;
import com.taobao.android.trade.event.Event;

/**
 * 曝光埋点相关数据模型
 */
public class ExposureTrackEvent implements Event{
    public ExposureTrackEvent(JSONObject data){
        if(data!=null && !data.isEmpty()){
            DetailModelUtils.convertMap(data, new EntryConverter<String>() {
                @Override
                public String convert(Object object) {
                    return (String) object;
                }
            });
        }
    }
}
