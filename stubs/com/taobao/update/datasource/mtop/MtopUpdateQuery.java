/** Stand-in for the app-update SDK's MtopUpdateQuery, with no update server: the query answers nothing (null). */
package com.taobao.update.datasource.mtop;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

public class MtopUpdateQuery {
    public MtopUpdateQuery(Context context, String ttid, String group, boolean background) {
    }

    public JSONObject queryUpdateInfo() {
        return null;
    }
}
