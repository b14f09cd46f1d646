/*
 * Request parameters for the task-list call: the constructor fixes the API name and version, and
 * toMap sends only the app id.
 */
package com.alibaba.triver.kit.pub.network.request.favor;

import android.os.Bundle;

import com.alibaba.triver.kit.api.model.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class AsyncGetBonusInfoParam extends RequestParams {


    public AsyncGetBonusInfoParam(String appId, Bundle extras, boolean needLogin) {
        super(appId, extras);
        this.version = "1.0";
        this.api = "mtop.taobao.miniapp.user.task.list";
        // This only ever raises needLogin, so a false argument keeps whatever value the base class
        // set.
        if (needLogin){
            this.needLogin = true;
        }
    }

    @Override
    public Map<String, Object> toMap() {

        Map<String, Object> params = new HashMap<>();
        params.put("appId", getAppId());

        return params;
    }
}
