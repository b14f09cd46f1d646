/**
 * Stand-in for the interaction base library's HDLog: writes a caught exception to the log.
 */
package com.taobao.tbhudongbase.utils;

import android.util.Log;

public class HDLog {
    private static final String TAG = "HDLog";

    public static void dealException(String message, Throwable e) {
        Log.e(TAG, message, e);
    }
}
