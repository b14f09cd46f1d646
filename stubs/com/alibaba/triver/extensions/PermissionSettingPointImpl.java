package com.alibaba.triver.extensions;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.permission.api.extension.PermissionSettingPoint;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the mini-app container's permission-settings extension of an app: its settings,
 * with the user-info grants ("authSetting") and subscriptions ("subscriptionsSetting") (plain:
 * the runtime that keeps them is not present, so both are empty).
 */
public class PermissionSettingPointImpl implements PermissionSettingPoint {

    private WeakReference<App> mNode;

    @Override
    public void onInitialized() {
    }

    @Override
    public void onFinalized() {
    }

    public void setNode(WeakReference<App> node) {
        mNode = node;
    }

    public JSONObject getSetting(String scope, boolean withSubscriptions) {
        JSONObject setting = new JSONObject();
        setting.put("authSetting", new JSONObject());
        setting.put("subscriptionsSetting", new JSONArray());
        return setting;
    }
}
