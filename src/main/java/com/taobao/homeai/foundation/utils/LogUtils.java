package com.taobao.homeai.foundation.utils;

import android.util.Log;

/**
 * Debug logging of the app's own modules.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
