/*
 * Resolves a device id: a registered provider is used first, then an id source is chosen by
 * platform code.
 */
package com.alibaba.ariver.tools.utils;

import com.alibaba.ariver.kernel.common.RVProxy;

public class RVToolsDeviceIdHelper {
    public static String getDeviceId() {
        RVToolsDeviceIdProvider rvToolsDeviceIdProvider = RVProxy.get(RVToolsDeviceIdProvider.class);
        if (rvToolsDeviceIdProvider != null) {
            return rvToolsDeviceIdProvider.getDeviceId();
        }

        // Three outcomes: "AP" builds and registers the reflective provider, so later calls take
        // the first branch; "TB" builds an id from the current time; anything else returns
        // "unknown".
        String platform = RVToolsPlatformUtil.getPlatform();

        // 支付宝, 读取IMEI
        if ("AP".equalsIgnoreCase(platform)) {
            rvToolsDeviceIdProvider = new RVToolsAlipayDeviceIdProvider();
            RVProxy.set(RVToolsDeviceIdProvider.class, rvToolsDeviceIdProvider);
            return rvToolsDeviceIdProvider.getDeviceId();
        }
        // 淘宝, 用当前时间生成
        else if ("TB".equalsIgnoreCase(platform)) {
            // Not cached, so each call returns a different value, for example "TB_" followed by
            // the current epoch millis.
            return "TB_" + System.currentTimeMillis();
        }
        return "unknown";
    }
}
