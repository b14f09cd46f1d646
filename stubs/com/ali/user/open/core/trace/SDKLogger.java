package com.ali.user.open.core.trace;

import android.util.Log;

/** Stand-in for the member SDK's SDKLogger: writes to the Android log. */
public class SDKLogger {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
