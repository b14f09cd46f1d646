package com.alibaba.triver.kit.alibaba.proxy;

import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.taobao.orange.OrangeConfig;

/**
 * Stand-in for the kit's config service of the mini-app runtime: a value is read from the remote
 * config group "triver_common_config", the container's switches group, else the caller's default.
 */
public class TriverRVConfigService implements RVConfigService {

    private static final String GROUP = "triver_common_config";

    @Override
    public String getConfig(String key, String defaultValue) {
        return OrangeConfig.getInstance().getConfig(GROUP, key, defaultValue);
    }
}
