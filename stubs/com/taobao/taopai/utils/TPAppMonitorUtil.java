package com.taobao.taopai.utils;

import android.util.Log;

/** Stand-in for the video editor's monitoring reports: no monitoring server, so each report is logged. */
public final class TPAppMonitorUtil {
    private TPAppMonitorUtil() {
    }

    public static void commitVideoImprotFail(String arg, String errorCode, String errorMsg) {
        Log.w("TPAppMonitor", "video import failed " + errorCode + ": " + errorMsg + " " + arg);
    }
}
