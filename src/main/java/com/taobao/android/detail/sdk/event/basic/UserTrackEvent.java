/*
 * Reads a tracking name, a name prefix and a parameter map from JSON. Each parameter value is
 * evaluated by ExpressionUtils against expressionParams and then cast to String. A null trackUrl
 * returns before anything is read.
 */
package com.taobao.android.detail.sdk.event.basic;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.utils.DetailModelUtils;
import com.taobao.android.detail.sdk.utils.EntryConverter;
import com.taobao.android.detail.sdk.utils.ExpressionUtils;
import com.taobao.android.trade.event.Event;

import java.util.Map;

/**
 * 用户日志跟踪
 */

public class UserTrackEvent implements Event {

    /**
     * expressionParams is final so that the anonymous converter below can capture it.
     */
    public UserTrackEvent(JSONObject trackUrl, final JSONObject expressionParams){
        String trackName = null;
        String trackNamePre = null;
        Map<String, String> trackParam = null;

        if (trackUrl == null) {
            return;
        }

        trackName = DetailModelUtils.nullToEmpty(trackUrl.getString("trackName"));
        trackNamePre = DetailModelUtils.nullToEmpty(trackUrl.getString("trackNamePre"));
        JSONObject params = trackUrl.getJSONObject("trackParams");
        trackParam = DetailModelUtils.convertMap(params, new EntryConverter<String>() {
            @Override
            public String convert(Object object) {
                // The evaluated result is cast to String, so each expression is expected to yield
                // a string.
                return (String) ExpressionUtils.evaluateExpressions(expressionParams, object);
            }
        });
    }
}
