/*
 * Classifies how the tools were started. It checks, in order, an offline-mode flag, a linkGroup
 * value in the start bundle and a configured IDE link group, and otherwise returns UNKNOWN.
 * Offline mode wins over both link-group checks, and a bundle linkGroup wins over the global
 * config.
 */
package com.alibaba.ariver.tools.core;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.activity.StartClientBundle;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.tools.core.permission.RVToolsChannel;

public class RVToolsChannelParser {

    /**
     * Resolves the channel through which the tools were started.
     *
     * @return tools channel
     */
    public static RVToolsChannel resolveChannel(StartClientBundle startClientBundle) {

        // isOfflineMode reads this bundle directly, so the start bundle must carry non-null
        // startParams.
        Bundle startParams = startClientBundle.startParams;

        if (isOfflineMode(startParams)) {
            return RVToolsChannel.START_BY_OTHER_TOOLS;
        }

        if (hasLinkGroup(startParams)) {
            return RVToolsChannel.ALIPAY_HOME_SCAN;
        } else if (hasIdeLinkGroupConfig()) {
            return RVToolsChannel.ASSISTANT_SCAN;
        }

        return RVToolsChannel.UNKNOWN;
    }

    private static boolean hasLinkGroup(Bundle bundle) {
        String linkGroup = BundleUtils.getString(bundle, "linkGroup", "");
        return !TextUtils.isEmpty(linkGroup);
    }

    private static boolean hasIdeLinkGroupConfig() {
        RVConfigService configService = RVProxy.get(RVConfigService.class);
        // Only emptiness matters; the configured value itself is not used.
        String linkGroup = configService.getConfig("rvtools_ide_link_group", "");
        return !TextUtils.isEmpty(linkGroup);
    }

    private static boolean isOfflineMode(Bundle bundle) {
        RVConfigService configService = RVProxy.get(RVConfigService.class);
        // 优先匹配本次启动的参数配置
        boolean enableOfflineMode = "true".equalsIgnoreCase(bundle.getString("rvtoolsEnableOfflineMode"));
        if (!enableOfflineMode) {
            // 否则读取全局配置
            enableOfflineMode = "true".equalsIgnoreCase(configService.getConfig("rvtoolsEnableOfflineMode", ""));
        }
        return enableOfflineMode;
    }
}
