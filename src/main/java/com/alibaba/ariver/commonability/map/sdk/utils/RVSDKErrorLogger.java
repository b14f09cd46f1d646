/*
 * Sets the static boolean ON field of the 3D SDK's ErrorLogConfig class by reflection; if the
 * class or field is missing, the error is only logged.
 */
package com.alibaba.ariver.commonability.map.sdk.utils;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class RVSDKErrorLogger {

    public static void setErrorLogEnabled(boolean enable) {
        try {
            Class.forName("com.amap.api.maps.ErrorLogConfig")
                .getField("ON")
                .setBoolean(null, enable);
        } catch (Throwable e) {
            RVLogger.e("RVSDKErrorLogger", e);
        }
    }

}
