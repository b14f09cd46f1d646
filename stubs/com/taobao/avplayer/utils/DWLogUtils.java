/**
 * Stand-in for the video player SDK's DWLogUtils: the player's error log, written to Android's
 * log, and the text of a throwable.
 */
package com.taobao.avplayer.utils;

import android.util.Log;

public class DWLogUtils {
    private static final String TAG = "DWVideo";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static String getStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }

    public static String getExceptionInfo(Throwable t) {
        return t == null ? "" : t.getClass().getName() + ": " + t.getMessage();
    }
}
