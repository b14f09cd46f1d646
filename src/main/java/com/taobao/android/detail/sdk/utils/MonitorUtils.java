package com.taobao.android.detail.sdk.utils;

import com.alibaba.mtl.appmonitor.AppMonitor;

/**
 * Reports the detail module's errors to the app monitor under the "detail" module.
 */
public class MonitorUtils {

    public static void reportError(String tag, String msg, Throwable e) {
        AppMonitor.Alarm.commitFail("detail", tag, e == null ? "" : e.getClass().getSimpleName(), msg);
    }
}
