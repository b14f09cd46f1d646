/*
 * Device id provider that reads an IMEI through reflection on a host-app class and caches it in a
 * static field shared by all instances.
 */
package com.alibaba.ariver.tools.utils;

import android.text.TextUtils;

public class RVToolsAlipayDeviceIdProvider implements RVToolsDeviceIdProvider {
    private static String cachedDeviceId = "";

    private String loadImei() {
        String imei = "";

        try {
            Class<?> deviceInfoClass = Class.forName("com.alipay.mobile.common.info.DeviceInfo");
            // Both reflective calls take no arguments; getInstance is invoked as a static method,
            // so the receiver is null.
            Object deviceInfoObject = deviceInfoClass.getDeclaredMethod("getInstance").invoke(null);
            imei = (String) deviceInfoClass.getDeclaredMethod("getImei").invoke(deviceInfoObject);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return imei;
    }

    @Override
    public String getDeviceId() {
        // An empty result is never treated as cached, so a failed load is retried on every call.
        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = loadImei();
        }
        return cachedDeviceId;
    }
}
