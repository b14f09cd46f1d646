/** Stand-in for the DinamicX container's IDXContainerAppMonitor: where the container's log and monitor events go. */
package com.taobao.android.dxcontainer;

public interface IDXContainerAppMonitor {
    default void onEvent(String tag, String eventId, String logLevel, String errorCode, String msg) {
    }

    default void report(String module, String monitorPoint, String begin, String end, String args) {
    }
}
