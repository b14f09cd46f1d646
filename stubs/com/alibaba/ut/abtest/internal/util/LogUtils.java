/** Stand-in for the A/B test SDK's LogUtils: logs under the SDK's tag; debug lines only while ABContext is in debug mode. "AndReport" lines also go to the log (there is no report server). */
package com.alibaba.ut.abtest.internal.util;

import android.util.Log;

import com.alibaba.ut.abtest.internal.ABContext;

public class LogUtils {
    private static final String TAG = "UTABTest";

    public static boolean isLogDebugEnable() {
        return ABContext.getInstance().isDebugMode();
    }

    public static void logD(String module, String msg) {
        if (isLogDebugEnable()) {
            Log.d(TAG, module + ": " + msg);
        }
    }

    public static void logDAndReport(String module, String msg) {
        logD(module, msg);
    }

    public static void logW(String module, String msg) {
        Log.w(TAG, module + ": " + msg);
    }

    public static void logWAndReport(String module, String msg) {
        logW(module, msg);
    }

    public static void logE(String module, String msg, Throwable t) {
        Log.e(TAG, module + ": " + msg, t);
    }

    public static void logEAndReport(String module, String msg, Throwable t) {
        logE(module, msg, t);
    }
}
