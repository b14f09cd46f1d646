/*
 * Registers a prefetch-timing metric with AppMonitor when the handler is constructed: module
 * page_pha, point prefetch, dimensions pageName and traceId, measure prefetchTime. Any exception
 * is printed and leaves the handler unregistered.
 */
package com.taobao.pha.core.prefetch;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.Measure;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.taobao.pha.core.IPHAMonitorHandler;

public class PrefetchMonitorHandler implements IPHAMonitorHandler {

    /**
     * Set only after register returns without throwing, so a failed registration leaves it false.
     */
    private boolean mInited = false;

    public PrefetchMonitorHandler() {
        init();
    }

    private void init() {
        // Skips registering again once the flag is set.
        if (mInited) {
            return;
        }

        try {
            DimensionSet dimensionSet = DimensionSet.create();
            dimensionSet.addDimension("pageName");
            dimensionSet.addDimension("traceId");

            MeasureSet measureSet = MeasureSet.create();
            measureSet.addMeasure(new Measure("prefetchTime"));

            AppMonitor.register("page_pha", "prefetch", measureSet, dimensionSet);

            mInited = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
