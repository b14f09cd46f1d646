/*
 * Routes log calls to whatever CanvasLogPlugin the CanvasPluginManager singleton returns, looking
 * it up again on every call. The logTiny* methods use the fixed "Canvas:Tiny" tag, while the other
 * variants take the caller's tag. Info, warning and error map to the plugin's i, w and e methods.
 */
package com.alibaba.mobile.tinycanvas.util;

import com.alibaba.mobile.canvas.plugin.CanvasLogPlugin;
import com.alibaba.mobile.canvas.plugin.CanvasPluginManager;

public class TinyLogUtils {

    private static final String TAG = "Canvas:Tiny";

    public static void logTinyError(String msg) {
        getLogPlugin().e(TAG, msg);
    }

    public static void logErrorWithThrowable(String tag, Throwable throwable) {
        getLogPlugin().e(tag, throwable);
    }

    public static CanvasLogPlugin getLogPlugin() {
        return CanvasPluginManager.getInstance().getLogPlugin();
    }


    public static void logTinyInfo(String msg) {
        logInfoWithTag(TAG, msg);
    }

    public static void logInfoWithTag(String tag, String msg) {
        getLogPlugin().i(tag, msg);
    }

    public static void logTinyWarning(String msg) {
        logWarningWithTag(TAG, msg);
    }

    public static void logWarningWithTag(String tag, String msg) {
        getLogPlugin().w(tag, msg);
    }

    public static void logWarningWithThrowable(String tag, Throwable throwable) {
        getLogPlugin().w(tag, throwable);
    }
}
