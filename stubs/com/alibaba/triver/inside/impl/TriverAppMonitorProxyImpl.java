package com.alibaba.triver.inside.impl;

import com.alibaba.ariver.jsapi.logging.TRVMonitor;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

/**
 * Stand-in for the mini-app container's counter monitor: a raised counter goes to the runtime's
 * log, with no upload.
 */
public class TriverAppMonitorProxyImpl implements TRVMonitor {

    @Override
    public void trackCounter(String module, String point, int value, String extras) {
        RVLogger.d("TriverAppMonitor", module + "." + point + " += " + value + (extras == null ? "" : " " + extras));
    }
}
