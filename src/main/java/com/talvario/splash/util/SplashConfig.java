package com.talvario.splash.util;

import com.alibaba.fastjson.JSON;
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
}
