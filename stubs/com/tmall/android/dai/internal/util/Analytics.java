/** Stand-in for the on-device AI SDK's Analytics: the SDK's alarms, sent to AppMonitor under the module "DAI". */
package com.tmall.android.dai.internal.util;

import com.alibaba.mtl.appmonitor.AppMonitor;

public class Analytics {
    private static final String MODULE = "DAI";

    public static void commitSuccess(String monitorPoint, String arg) {
        AppMonitor.Alarm.commitSuccess(MODULE, monitorPoint, arg);
    }

    /** The last flag asks for the failure to be sent even when sampling would drop it; everything is sent here. */
    public static void commitFail(String monitorPoint, String arg, String errorCode, String errorMsg, boolean force) {
        AppMonitor.Alarm.commitFail(MODULE, monitorPoint, arg, errorCode, errorMsg);
    }

    public static void commitFail(String monitorPoint, String arg, String errorCode, String errorMsg) {
        AppMonitor.Alarm.commitFail(MODULE, monitorPoint, arg, errorCode, errorMsg);
    }

    /** Counts value occurrences of the monitor point (a counter, not an alarm). */
    public static void b(String monitorPoint, String arg, int value) {
        AppMonitor.Counter.commit(MODULE, monitorPoint, arg, value);
    }
}
