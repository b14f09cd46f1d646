/*
 * Starts static data prefetch for a mini app launch. It validates the input, checks a config
 * switch through TROrangeController.w(), and hands the URLs to TSchedule under the "triver" name.
 * The outcome goes to a performance stage log and to flow logs, tagged with the result of
 * TRiverUtils.e on the parsed appId. It returns false when the input is missing or the switch is
 * off, and true otherwise.
 */
package com.alibaba.triver.kit.alibaba.prefetch;

import android.net.Uri;

import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.monitor.IPerformanceAndErrorTracker;
import com.alibaba.triver.kit.api.orange.TROrangeController;
import com.alibaba.triver.kit.api.proxy.IPrefetchResultProxy;
import com.alibaba.triver.kit.api.utils.TRiverUtils;
import com.alibaba.triver.point.DataPreloadPoint;
import com.taobao.android.tschedule.TSchedule;
import com.taobao.android.tscheduleprotocol.ScheduleProtocolCallback;

import java.util.List;

public class DataPreloadExtension implements DataPreloadPoint {

    @Override
    public boolean onPreload(String appId, final long prePrepareAppTime, List<JSONObject> initURLs) {
        // A null appId, or a null or empty URL list, falls through to the "config error" flow log
        // with no tag and returns false.
        if (appId != null && initURLs != null && initURLs.size() > 0) {
            try {
                final String prefetchTag = TRiverUtils.e(Uri.parse(appId));
                // When the switch is off, only a perf log is written and false is returned, before
                // any scheduling.
                if(!TROrangeController.w()) {
                    RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Prefetch", "dataPreload close");
                    return false;
                }
                // The boolean that TSchedule returns picks which flow log follows, PREFETCH_START
                // with the URL count or PREFETCH_ERROR.
                boolean preloadWithConfig = TSchedule.preloadWithConfig("triver", appId, initURLs, new ScheduleProtocolCallback() {
                });
                RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Prefetch", "static prefetch start : " + preloadWithConfig);
                if(preloadWithConfig) {
                    RVProxy.get(RVMonitor.class).flowLog("PREFETCH_START", "prefetch size " + initURLs.size(), "DataPrefetch", prefetchTag, null, null);
                } else {
                    RVProxy.get(RVMonitor.class).flowLog("PREFETCH_ERROR", "prefetch start error", "DataPrefetch", prefetchTag, null, null);
                }
            } catch (Exception e) {
                // Exceptions are logged and swallowed, so the method still returns true below.
                RVLogger.e("Triver:Preload", "DataPreloadExtension onPreload error", e);
            }
            // Reached both when scheduling reports false and when it throws.
            return true;
        }
        RVProxy.get(RVMonitor.class).flowLog("PREFETCH_ERROR", "config error", "DataPrefetch", null, null, null);
        return false;
    }

    private static void addStaticPrefetch(String url) {
        IPrefetchResultProxy.PrefetchData prefetchDatas = null;
        try {
            // Any Throwable from the proxy lookup or the call is printed and not rethrown.
            RVProxy.get(IPrefetchResultProxy.class).addStaticPrefetchResult(prefetchDatas, url);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onFinalized() {

    }

    @Override
    public void onInitialized() {

    }
}
