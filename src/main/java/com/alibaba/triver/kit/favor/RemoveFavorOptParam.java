/*
 * Builds the request map for removing a favorite: the app id and fixed container names, plus
 * skip_notify_account and isSubscription keys that appear only when their flags are true.
 */
package com.alibaba.triver.kit.favor;

import android.os.Bundle;

import com.alibaba.triver.kit.api.model.RequestParams;
import com.alibaba.triver.kit.utils.KitUtils;

import java.util.HashMap;
import java.util.Map;

public class RemoveFavorOptParam extends RequestParams {

    private boolean skipNotifyAccount = false;

    public RemoveFavorOptParam(String appId, Bundle appStartParams, boolean skipNotifyAccount) {
        super(appId, appStartParams);
        this.version = "1.0";
        this.skipNotifyAccount = skipNotifyAccount;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("miniapp_id", getAppId());
        params.put("page_name", "miniapp_client_container");
        params.put("app_name", "miniapp_client_container");
        // False omits the key instead of sending false, as AddFavorOptParam does.
        if (this.skipNotifyAccount) {
            params.put("skip_notify_account", true);
        }

        // Checked on each toMap call, so the map reflects the switch at send time.
        if (KitUtils.isNewContentEnabled()) {
            params.put("isSubscription", true);
        }
        return params;
    }

}
