/** Stand-in for the app-monitor service's AliMonitorServiceFetcher: no monitor service runs here, so there is none to fetch. */
package com.taobao.android;

public class AliMonitorServiceFetcher {
    public static AliMonitorInterface getMonitor() {
        return null;
    }
}
