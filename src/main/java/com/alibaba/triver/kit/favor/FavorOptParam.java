/*
 * Builds the minimal request map used for the favorite check: the app id, fixed container page and
 * app names, and isSubscription only when KitUtils reports the new-content switch on.
 */
package com.alibaba.triver.kit.favor;

import android.os.Bundle;

import com.alibaba.triver.kit.api.model.RequestParams;
import com.alibaba.triver.kit.utils.KitUtils;

import java.util.HashMap;
import java.util.Map;

public class FavorOptParam extends RequestParams {

    public FavorOptParam(String appId, Bundle appStartParams) {
        super(appId, appStartParams);
        this.version = "1.0";
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("miniapp_id", getAppId());
        params.put("page_name", "miniapp_client_container");
        params.put("app_name", "miniapp_client_container");

        // The switch is read on every toMap call, not at construction.
        if (KitUtils.isNewContentEnabled()) {
            params.put("isSubscription", true);
        }
        return params;
    }
}
