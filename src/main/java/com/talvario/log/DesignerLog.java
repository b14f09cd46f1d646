/*
 * Forwards debug, info, warn and error messages to TLog. The plain variants file them under the
 * fixed log module "designerApp", while the WithTag variants take that module name as their first
 * argument.
 */
package com.talvario.log;

import com.taobao.tao.log.TLog;

public class DesignerLog {
    public static void debug(String tag, String message) {
        TLog.logd("designerApp", tag, message);
    }

    public static void debugWithTag(String logTag, String tag, String message) {
        TLog.logd(logTag, tag, message);
    }

    public static void error(String tag, String message) {
        TLog.loge("designerApp", tag, message);

    }

    public static void errorWithTag(String logTag, String tag, String message) {
        TLog.loge(logTag, tag, message);

    }

    public static void info(String tag, String message) {
        TLog.logi("designerApp", tag, message);

    }

    public static void infoWithTag(String logTag, String tag, String message) {
        TLog.logi(logTag, tag, message);

    }

    /**
     * There is no WithTag variant for warnings, so they always go under "designerApp".
     */
    public static void warn(String tag, String message) {
        TLog.logw("designerApp", tag, message);
    }

}
