/**
 * Stand-in for the hybrid page (PHA) library's LogUtils: its log, through the host's log handler
 * where one is set, else Android's log.
 */
package com.taobao.pha.core.utils;

import android.util.Log;

import com.taobao.pha.core.ILogHandler;
import com.taobao.pha.core.PHAGlobal;

public class LogUtils {
    private static final String TAG = "PHA";

    public static void logi(String msg) {
        ILogHandler handler = PHAGlobal.instance().logHandler();
        if (handler != null) {
            handler.logi(msg);
        } else {
            Log.i(TAG, String.valueOf(msg));
        }
    }
}
