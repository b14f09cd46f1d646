package com.alipay.mobile.verifyidentity.log;

import android.util.Log;

/**
 * Stand-in for the identity-verification SDK's logger: writes to the Android log.
 */
public class VerifyLogCat {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, Throwable throwable) {
        Log.w(tag, throwable);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
