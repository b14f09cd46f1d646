/*
 * Forwards messages to the Log wrapper under the fixed "TaoPai" tag, one method per level, and
 * drops null messages instead of passing them on.
 */
package com.taobao.taopai.utils;

import com.taobao.taopai.logging.Log;

@Deprecated
public class TPLogUtils {
    public static final String TAG = "TaoPai";

    public static void d(String msg) {
        if (msg == null) {
            return;
        }
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        if (msg == null) {
            return;
        }
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        if (msg == null) {
            return;
        }
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        if (msg == null) {
            return;
        }
        Log.e(TAG, msg);
    }

    /**
     * Overload for callers that need their own tag; only msg is checked for null, and the tag is
     * passed through as given.
     */
    public static void e(String tag, String msg) {
        if (msg == null) {
            return;
        }
        Log.e(tag, msg);
    }
}
