package com.taobao.tlog.adapter;

import android.util.Log;

/** Stand-in for the logging SDK's AdapterForTLog: writes each line to the Android log (there is no log file to upload). */
public class AdapterForTLog {
    private static volatile String logLevel = "D";

    public static boolean isValid() {
        return true;
    }

    /** The lowest level written: V, D, I, W or E. */
    public static String getLogLevel() {
        return logLevel;
    }

    public static void setLogLevel(String level) {
        if (level != null) {
            logLevel = level;
        }
    }

    public static void logv(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void logd(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logi(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logw(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void logw(String tag, String msg, Throwable tr) {
        Log.w(tag, String.valueOf(msg), tr);
    }

    public static void loge(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void loge(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
