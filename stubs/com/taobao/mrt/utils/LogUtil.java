/** Stand-in for the mobile runtime (MRT) library's LogUtil: its log lines, written to the Android log. */
package com.taobao.mrt.utils;

import android.util.Log;

public class LogUtil {
    public static void u(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }

    public static void logD(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logException(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }

    public static void logWarning(String tag, String msg, Throwable e) {
        Log.w(tag, String.valueOf(msg), e);
    }

    /** A line about one model, tagged with its name. */
    public static void logModel(String modelName, String msg) {
        Log.d("Model:" + modelName, String.valueOf(msg));
    }

    // The callers' one-letter log calls: each writes its line to the Android log.
    public static void a(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void b(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable e) {
        Log.d(tag, String.valueOf(msg), e);
    }

    public static void e(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
