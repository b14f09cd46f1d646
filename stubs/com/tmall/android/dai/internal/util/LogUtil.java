/** Stand-in for the on-device AI SDK's LogUtil: logs under the SDK's tag; debug lines only in the SDK's debug mode. "AndReport" lines also go to the log (there is no report server). */
package com.tmall.android.dai.internal.util;

import android.util.Log;

import com.tmall.android.dai.internal.SdkContext;

public class LogUtil {
    private static final String TAG = "DAI";

    public static boolean isLogDebugEnable() {
        return SdkContext.getInstance().isDebugMode();
    }

    public static void logD(String module, String msg) {
        if (isLogDebugEnable()) {
            Log.d(TAG, module + ": " + msg);
        }
    }

    public static void logDAndReport(String module, String msg) {
        logD(module, msg);
    }

    public static void logI(String module, String msg) {
        Log.i(TAG, module + ": " + msg);
    }

    public static void logW(String module, String msg) {
        Log.w(TAG, module + ": " + msg);
    }

    public static void logE(String module, String msg, Throwable t) {
        Log.e(TAG, module + ": " + msg, t);
    }

    public static void logW(String module, String msg, Throwable t) {
        Log.w(TAG, module + ": " + msg, t);
    }

    public static void logWAndReport(String module, String msg) {
        logW(module, msg);
    }

    public static void logEAndReport(String module, String msg, Throwable t) {
        logE(module, msg, t);
    }

    /** A line about one model, tagged with its name. */
    public static void logModelAndReport(String modelName, String msg) {
        logD("Model:" + modelName, msg);
    }

    public static void logE(String module, String msg) {
        Log.e(TAG, module + ": " + msg);
    }

    private static volatile String realtimeDebugParams;

    /** Real-time debugging as a page starts it: keeps its parameters (there is no debug server to send logs to). */
    public static void enableRealtimeDebug(String params) {
        realtimeDebugParams = params;
    }

    public static String getRealtimeDebugParams() {
        return realtimeDebugParams;
    }
}
