/**
 * Stand-in for the media SDK's DWLogUtils: its error log, written to Android's log, and the text
 * of a throwable.
 */
package com.taobao.taobaoavsdk.util;

import android.util.Log;

public class DWLogUtils {
    public static void logError(String msg) {
        Log.e("AVSDK", String.valueOf(msg));
    }

    public static String getExceptionInfo(Throwable t) {
        return t == null ? "" : t.getClass().getName() + ": " + t.getMessage();
    }
}
