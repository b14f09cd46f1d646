/*
 * Turns the numeric device level from the IDeviceInfoProxy registered with RVProxy into a name: 0
 * gives high, 1 gives medium and 2 gives low.
 */
package com.alibaba.triver.taobao.api.utils;

import android.util.Log;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.kit.api.proxy.IDeviceInfoProxy;

/**
 * 获取设备等级
 */
public class TBDeviceInfoUtils {
    public static String getDeviceLevelName() {
        // Remains "unknown" when no proxy is registered, when the level is any other number such
        // as 3, or when the lookup throws, since the exception is only logged.
        String deviceLevelName = "unknown";
        try {
            IDeviceInfoProxy mIDeviceInfoProxy = RVProxy.get(IDeviceInfoProxy.class);
            if (mIDeviceInfoProxy != null) {
                int deviceLevel = mIDeviceInfoProxy.getDeviceLevel();
                if (deviceLevel == 0) {
                    deviceLevelName = "high";
                } else if (deviceLevel == 1) {
                    deviceLevelName = "medium";
                } else if (deviceLevel == 2) {
                    deviceLevelName = "low";
                }
            }
        } catch (Exception e) {
            RVLogger.w(Log.getStackTraceString(e));
        }
        return deviceLevelName;
    }
}
