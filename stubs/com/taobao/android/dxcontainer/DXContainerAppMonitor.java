/** Stand-in for the DinamicX container's DXContainerAppMonitor: passes the container's errors and infos to the monitor that is set. */
package com.taobao.android.dxcontainer;

import android.util.Log;

/**
 * Each call writes to Logcat and then, only when setMonitor has given a monitor, passes the same
 * message on to it.
 */
public class DXContainerAppMonitor {
    private static final String TAG = "DXContainer";
    private static IDXContainerAppMonitor monitor;

    public static void setMonitor(IDXContainerAppMonitor appMonitor) {
        monitor = appMonitor;
    }

    public static void logError(String identifier, DXContainerModel model, String eventId, int errorCode, String msg) {
        Log.e(TAG, identifier + " " + eventId + " " + errorCode + " " + msg);
        if (monitor != null) {
            monitor.onEvent(identifier, eventId, "error", String.valueOf(errorCode), msg);
        }
    }

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
        if (monitor != null) {
            monitor.onEvent(TAG, null, "info", null, msg);
        }
    }

    public static void trackFail(String bizType, DXContainerModel model, String eventId, int errorCode, String msg) {
        logError(bizType, model, eventId, errorCode, msg);
    }
}
