package com.alibaba.ariver.kernel.common.utils;

import android.util.Log;

/**
 * Stand-in for the mini-app runtime's logger: writes to the Android log under the given tag.
 */
public class RVLogger {

    /** A logger that the proxy registry may hold (the container's manifest registers one writing here). */
    public interface Proxy extends com.alibaba.ariver.kernel.common.Proxiable {
        void d(String tag, String msg);

        void e(String tag, String msg, Throwable throwable);
    }

    private static final String DEFAULT_TAG = "AriverKernel";

    public static String makeLogTag(String tag) {
        return "AriverLog:" + tag;
    }

    public static void d(String msg) {
        Log.d(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, String.valueOf(msg), throwable);
    }

    public static void e(String tag, Throwable throwable) {
        Log.e(tag, "", throwable);
    }

    public static void w(String msg) {
        Log.w(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable throwable) {
        Log.w(tag, String.valueOf(msg), throwable);
    }
}
