/*
 * Thin logging helpers under the "SoLoader" tag: debug text always goes to TLog and also to logcat
 * when the app is debuggable, errors go only to TLog, and logDebug writes only to logcat.
 */
package com.taobao.soloader;

import android.util.Log;

import com.taobao.tao.log.TLog;

public class LogUtils {

    public static final String TAG = "SoLoader";

    public static void logInfo(String str) {
        // Logs at debug level despite the method name.
        logDebugWithTag(TAG, str);
    }

    public static void logDebugWithTag(String tag, String str) {
        if (ConfigManager.getInstance().isDebuggable())
            Log.d(tag, str);
        TLog.logd(tag, str);
    }

    public static void logError(String str) {
        logErrorWithTag(TAG, str);
    }

    public static void logErrorWithTag(String tag, String str) {
        TLog.loge(tag, str);
    }

    public static void logDebug(String str) {
        Log.d(TAG, str);
    }

    public static void logException(Throwable ex) {
        logError(SoLoaderUtils.stackTraceToString(ex));
    }
}
