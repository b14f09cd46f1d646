/** Stand-in for the remote-config (Orange) SDK's ConfigCenter: holds the global listener told of every group update, and shows the configs held. */
package com.taobao.orange;

import java.util.Map;

public class ConfigCenter {

    private static final ConfigCenter INSTANCE = new ConfigCenter();

    private volatile OConfigListener globalListener;

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    public void setGlobalListener(OConfigListener listener) {
        this.globalListener = listener;
    }

    void notifyGlobal(String group, Map<String, String> configs) {
        OConfigListener listener = globalListener;
        if (listener != null) {
            listener.onConfigUpdate(group, configs);
        }
    }

    /** The configs held, as {"configs": {group: {key: value}}} (no index: nothing is fetched). */
    public org.json.JSONObject getIndexAndConfigs() {
        org.json.JSONObject result = new org.json.JSONObject();
        try {
            result.put("configs", new org.json.JSONObject(OrangeConfig.getInstance().values().toJSONString()));
        } catch (org.json.JSONException e) {
            // the configs come from parsed JSON, so they always write back
        }
        return result;
    }
}
