/*
 * An open-entry event that reads the "url" string from its JSON data when the data is non-null.
 */
package com.taobao.android.detail.sdk.event.basic;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.event.misc.BaseOpenEntryEvent;

/**
 * 打开天猫app
 */
public class OpenTmallAppEvent extends BaseOpenEntryEvent {
    /**
     * Key of the url in the JSON data.
     */
    private static final String OPEN_TMALL_APP_URL = "url";

    public OpenTmallAppEvent(JSONObject data){
        if(data != null){
            String url = data.getString(OPEN_TMALL_APP_URL);
        }
    }
}
