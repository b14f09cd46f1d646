package com.alibaba.ariver.commonability.core.util;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;

/**
 * Stand-in for the mini-app common abilities' config reader: a switch read from the host's config
 * service ("true" or "false" in any case), the default when there is no service or no such value.
 */
public class ConfigService {

    public static boolean getBooleanConfig(String key, boolean defaultValue) {
        RVConfigService configService = RVProxy.get(RVConfigService.class);
        String value = configService == null ? null : configService.getConfig(key, "");
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value)) {
            return false;
        }
        return defaultValue;
    }
}
