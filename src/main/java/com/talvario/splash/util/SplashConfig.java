package com.talvario.splash.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvario.base.KV;
import com.talvario.designerresource.resource.ResourceManager;
import com.talvario.designerresource.resource.response.ResourceBean;

/**
 * 提供应用闪屏的配置信息
 */
public class SplashConfig {

    /**
     * Returns null when no "config_splash" entry is cached. The cached JSON is serialized and
     * parsed again to get a typed ResourceBean.
     */
    public static ResourceBean loadSplashConfig() {
        JSON config = ResourceManager.getInstance().getCachedConfigData("config_splash");
        if (config == null) {
            return null;
        }
        return  JSON.parseObject(config.toJSONString(), ResourceBean.class);
    }

    /**
     * Takes a block resource list ({"data":[{imageUrl, targetUrl, ...}]}) and keeps its first
     * entry as the splash config, under the key loadSplashConfig reads. An empty list clears it.
     */
    public static void updateAdConfig(String responseJson) {
        JSONObject response = JSON.parseObject(responseJson);
        JSONArray data = response == null ? null : response.getJSONArray("data");
        JSONObject first = data == null || data.isEmpty() ? null : data.getJSONObject(0);
        KV.getDefault().putString("config_splash", first == null ? "" : first.toJSONString());
    }
}
