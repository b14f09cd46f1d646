/*
 * Forwards container monitoring reports to the monitor service fetched once when the instance is
 * created, and drops each report if that service was null.
 */
package com.taobao.android.dxcontainer;

import com.taobao.android.AliMonitorInterface;
import com.taobao.android.AliMonitorServiceFetcher;

public class DXContainerAppMonitorImpl implements IDXContainerAppMonitor {

    private AliMonitorInterface monitor = AliMonitorServiceFetcher.getMonitor();

    @Override
    public void report(String module, String monitorPoint, String begin, String end, String args) {
        if(monitor == null ){
            return;
        }
        monitor.report(module, monitorPoint, begin, end, args);
    }
}
