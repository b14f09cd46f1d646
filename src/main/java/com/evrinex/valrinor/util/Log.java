package com.evrinex.valrinor.util;

/**
 * The tool's log: forwards to android.util.Log while isDebugMode is on; any value is logged as its
 * string form.
 */
public class Log {
    /** Follows the app's log switch; off means nothing is logged. */
    public static boolean isDebugMode = true;

    public static void d(String tag, Object message) {
        if (isDebugMode) {
            android.util.Log.d(tag, String.valueOf(message));
        }
    }

    public static void i(String tag, Object message) {
        if (isDebugMode) {
            android.util.Log.i(tag, String.valueOf(message));
        }
    }

    public static void w(String tag, Object message) {
        if (isDebugMode) {
            android.util.Log.w(tag, String.valueOf(message));
        }
    }

    public static void e(String tag, Object message) {
        if (isDebugMode) {
            android.util.Log.e(tag, String.valueOf(message));
        }
    }

    public static void e(String tag, String message, Throwable throwable) {
        if (isDebugMode) {
            android.util.Log.e(tag, message, throwable);
        }
    }

    /** Traces of the image downloader and its caches, at debug level. */
    public static void logImageDownloader(String tag, String message) {
        if (isDebugMode) {
            android.util.Log.d(tag, message);
        }
    }
}
