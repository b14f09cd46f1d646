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

    /** Counts one occurrence of the monitor point. */
    public static void commitCounter(String monitorPoint, String arg) {
        AppMonitor.Counter.commit(MODULE, monitorPoint, arg, 1);
    }

    /** Nothing to declare: AppMonitor's stand-in takes stats without a registered measure set. */
    public static void registerDataChannel() {
    }

    /** One data-channel call: a success, or a failure with the error's code and message. */
    public static void commitDataChannel(com.tmall.android.dai.internal.datachannel.DataChannelRequest request,
                                         com.tmall.android.dai.DAIError error, long costMillis) {
        String arg = request == null ? null : request.modelName;
        if (error == null) {
            AppMonitor.Alarm.commitSuccess(MODULE, "dataChannel", arg);
        } else {
            AppMonitor.Alarm.commitFail(MODULE, "dataChannel", arg, String.valueOf(error.getErrorCode()), error.getMessage());
        }
    }
}
