package com.taobao.taopai.logging;

import java.util.Locale;

/**
 * Stand-in for the video engine's log front end: plain and printf-style (f*) calls, sent to the
 * Logger set with {@link #setLogger} (android.util.Log until one is set).
 */
public final class Log {
    private static volatile Logger logger = new Logger() {
        @Override public void v(String tag, String msg, Throwable tr) { android.util.Log.v(tag, msg, tr); }
        @Override public void d(String tag, String msg, Throwable tr) { android.util.Log.d(tag, msg, tr); }
        @Override public void i(String tag, String msg, Throwable tr) { android.util.Log.i(tag, msg, tr); }
        @Override public void w(String tag, String msg, Throwable tr) { android.util.Log.w(tag, msg, tr); }
        @Override public void e(String tag, String msg, Throwable tr) { android.util.Log.e(tag, msg, tr); }
    };

    private Log() {
    }

    public static void setLogger(Logger value) {
        if (value != null) {
            logger = value;
        }
    }

    private static String format(String fmt, Object... args) {
        if (fmt == null || args == null || args.length == 0) {
            return fmt;
        }
        try {
            return String.format(Locale.US, fmt, args);
        } catch (RuntimeException e) {
            return fmt;
        }
    }

    public static void v(String tag, String msg) { logger.v(tag, msg, null); }
    public static void v(String tag, String msg, Throwable tr) { logger.v(tag, msg, tr); }
    public static void d(String tag, String msg) { logger.d(tag, msg, null); }
    public static void d(String tag, String msg, Throwable tr) { logger.d(tag, msg, tr); }
    public static void i(String tag, String msg) { logger.i(tag, msg, null); }
    public static void i(String tag, String msg, Throwable tr) { logger.i(tag, msg, tr); }
    public static void w(String tag, String msg) { logger.w(tag, msg, null); }
    public static void w(String tag, String msg, Throwable tr) { logger.w(tag, msg, tr); }
    public static void e(String tag, String msg) { logger.e(tag, msg, null); }
    public static void e(String tag, String msg, Throwable tr) { logger.e(tag, msg, tr); }

    public static void fv(String tag, String fmt, Object... args) { logger.v(tag, format(fmt, args), null); }
    public static void fv(String tag, Throwable tr, String fmt, Object... args) { logger.v(tag, format(fmt, args), tr); }
    public static void fd(String tag, String fmt, Object... args) { logger.d(tag, format(fmt, args), null); }
    public static void fd(String tag, Throwable tr, String fmt, Object... args) { logger.d(tag, format(fmt, args), tr); }
    public static void fi(String tag, String fmt, Object... args) { logger.i(tag, format(fmt, args), null); }
    public static void fi(String tag, Throwable tr, String fmt, Object... args) { logger.i(tag, format(fmt, args), tr); }
    public static void fw(String tag, String fmt, Object... args) { logger.w(tag, format(fmt, args), null); }
    public static void fw(String tag, Throwable tr, String fmt, Object... args) { logger.w(tag, format(fmt, args), tr); }
    public static void fe(String tag, String fmt, Object... args) { logger.e(tag, format(fmt, args), null); }
    public static void fe(String tag, Throwable tr, String fmt, Object... args) { logger.e(tag, format(fmt, args), tr); }
}
