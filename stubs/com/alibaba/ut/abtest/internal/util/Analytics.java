/** Stand-in for the A/B test SDK's Analytics: the SDK's own alarms and counters, sent to AppMonitor under the module "Yixiu". */
package com.alibaba.ut.abtest.internal.util;

import com.alibaba.mtl.appmonitor.AppMonitor;

public class Analytics {
    private static final String MODULE = "Yixiu";

    public static void commitSuccess(String monitorPoint, String arg) {
        AppMonitor.Alarm.commitSuccess(MODULE, monitorPoint, arg);
    }

    public static void commitFail(String monitorPoint, String arg, String errorCode, String errorMsg) {
        AppMonitor.Alarm.commitFail(MODULE, monitorPoint, arg, errorCode, errorMsg);
    }

    /** The last flag asks for the failure to be sent even when sampling would drop it; everything is sent here. */
    public static void commitFail(String monitorPoint, String arg, String errorCode, String errorMsg, boolean force) {
        commitFail(monitorPoint, arg, errorCode, errorMsg);
    }

    public static void commitCounter(String monitorPoint, String arg) {
        AppMonitor.Counter.commit(MODULE, monitorPoint, arg, 1);
    }
}
