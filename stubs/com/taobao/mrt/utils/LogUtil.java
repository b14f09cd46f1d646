/** Stand-in for the mobile runtime (MRT) library's LogUtil: its error log line, written to the Android log. */
package com.taobao.mrt.utils;

import android.util.Log;

public class LogUtil {
    public static void u(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
