/** Stand-in for the mini-app media module's LogUtils: a debug line under a tag. */
package com.taobao.android.minivideo.utils;

import android.util.Log;

public class LogUtils {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
