/** Stand-in for the app-monitor service's AliMonitorInterface: where monitor points are reported. */
package com.taobao.android;

public interface AliMonitorInterface {
    void report(String module, String monitorPoint, String begin, String end, String args);
}
