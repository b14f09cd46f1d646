/*
 * Builds the request map for adding a favorite: the app id, fixed container page and app names, a
 * fixed spm_id, and keys for the optional referring spm, notify-skip and subscription settings.
 */
package com.alibaba.triver.kit.favor;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.triver.kit.api.model.RequestParams;
import com.alibaba.triver.kit.utils.KitUtils;

import java.util.HashMap;
import java.util.Map;

public class AddFavorOptParam extends RequestParams {

    /**
     * When true, toMap sends skip_notify_account=true; when false the key is left out rather than
     * sent as false.
     */
    private boolean skipNotifyAccount = false;
    private String spm;

    public AddFavorOptParam(String appId, Bundle appStartParams, String spm, boolean skipNotifyAccount) {
        super(appId, appStartParams);
        this.version = "1.0";
        this.spm = spm;
        this.skipNotifyAccount = skipNotifyAccount;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("miniapp_id", getAppId());
        params.put("page_name", "miniapp_client_container");
        params.put("app_name", "miniapp_client_container");
        // A null or empty spm leaves pre_spm_id out entirely.
        if (!TextUtils.isEmpty(spm)) {
            params.put("pre_spm_id", spm);
        }

        params.put("spm_id", "miniapp_page");

        if (this.skipNotifyAccount) {
            params.put("skip_notify_account", true);
        }

        // isSubscription is added only while the kit-wide switch is on, so the same params object
        // can produce different maps across calls.
        if (KitUtils.isNewContentEnabled()) {
            params.put("isSubscription", true);
        }

        return params;
    }
}
