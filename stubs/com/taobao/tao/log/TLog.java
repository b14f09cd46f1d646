/*
 * Each call writes only when its level sits at or above TLogInitializer's level in LogLevel order;
 * join drops null and empty parts and puts one space between the rest.
 */
package com.taobao.tao.log;

import android.util.Log;

/**
 * Stand-in for the logging SDK's TLog: writes each line to the Android log (tag = the first
 * argument, the rest joined), from the level TLogInitializer set on; nothing is kept in files or
 * uploaded.
 */
public class TLog {

    public static boolean isValid() {
        return true;
    }

    public static String getLogLevel() {
        return TLogInitializer.getInstance().getLogLevel().name();
    }

    private static boolean on(LogLevel level) {
        return level.ordinal() >= TLogInitializer.getInstance().getLogLevel().ordinal();
    }

    private static String join(String... parts) {
        if (parts == null || parts.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (p == null || p.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(p);
        }
        return sb.toString();
    }

    public static void logv(String tag, String... msgs) {
        if (on(LogLevel.V)) {
            Log.v(tag, join(msgs));
        }
    }

    public static void logd(String tag, String... msgs) {
        if (on(LogLevel.D)) {
            Log.d(tag, join(msgs));
        }
    }

    public static void logi(String tag, String... msgs) {
        if (on(LogLevel.I)) {
            Log.i(tag, join(msgs));
        }
    }

    public static void logw(String tag, String... msgs) {
        if (on(LogLevel.W)) {
            Log.w(tag, join(msgs));
        }
    }

    public static void logw(String tag, String msg, Throwable tr) {
        if (on(LogLevel.W)) {
            Log.w(tag, String.valueOf(msg), tr);
        }
    }

    public static void loge(String tag, String... msgs) {
        if (on(LogLevel.E)) {
            Log.e(tag, join(msgs));
        }
    }

    public static void loge(String tag, String msg, Throwable tr) {
        if (on(LogLevel.E)) {
            Log.e(tag, String.valueOf(msg), tr);
        }
    }
}
