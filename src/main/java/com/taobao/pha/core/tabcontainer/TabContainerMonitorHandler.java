/*
 * Registers an AppMonitor metric group for tab pages when an instance is constructed. The group is
 * module page_pha, point tab_frame, with dimension url_key and measures fs_time and render_result.
 */
package com.taobao.pha.core.tabcontainer;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.taobao.pha.core.IPHAMonitorHandler;

import java.util.concurrent.ConcurrentHashMap;

public class TabContainerMonitorHandler implements IPHAMonitorHandler {
    /**
     * Set to true only after registration succeeds, so a later init call does nothing; a failed
     * attempt leaves it false.
     */
    private boolean mInited;

    private ConcurrentHashMap<String, String> mHasCalcedPiaUrlMap;

    public TabContainerMonitorHandler() {
        mHasCalcedPiaUrlMap = new ConcurrentHashMap<>();
        mInited = false;
        // Runs after both fields are assigned, because init reads mInited.
        init();
    }

    private void init() {
        if (!this.mInited) {
            try {
                DimensionSet dimension = DimensionSet.create();
                dimension.addDimension("url_key");

                MeasureSet measure = MeasureSet.create();
                measure.addMeasure("fs_time");
                measure.addMeasure("render_result");

                AppMonitor.register("page_pha", "tab_frame", measure, dimension);
                this.mInited = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }


}
