/**
 * Stand-in for the open-platform (wopc) SDK's LogUtils: debug logging through android.util.Log.
 */
package com.taobao.wopccore.utils;

import android.util.Log;

public class LogUtils {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
