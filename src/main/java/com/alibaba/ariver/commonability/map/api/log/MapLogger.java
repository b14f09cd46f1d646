/*
 * Forwards MapLog events to the spm tracker held by MapSDKProxyPool. log unpacks a MapLog and
 * calls expose, which checks its inputs and reports through the tracker with the fixed argument
 * "WalletFrame".
 */
package com.alibaba.ariver.commonability.map.api.log;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.commonability.map.MapSDKProxyPool;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.lang.reflect.InvocationHandler;
import java.util.Map;

/**
 * Map SDK前端数据监控(埋点)
 */
public class MapLogger {

    public static final String TAG = "MapLogger";

    public static void expose(final Context context, final String spmId, final Map<String, String> params) {
        if (null == context || TextUtils.isEmpty(spmId)) {
            return;
        }
        try {
            RVMapSpmTracker spmTracker = MapSDKProxyPool.INSTANCE.spmTracker.get();
            // If the tracker is null or is itself an InvocationHandler, the event is not handed to
            // any tracker.
            if (null != spmTracker && !(spmTracker instanceof InvocationHandler)) {
                spmTracker.expose(context, spmId, "WalletFrame", params);
            } else {
                RVMonitor rvMonitor = MapSDKProxyPool.INSTANCE.rvMonitor.get();
            }
        } catch (Exception e) {
            // An Exception from the pool or the tracker is logged and not rethrown to the caller.
            RVLogger.e(TAG, e);
        }
    }

    /**
     * A null MapLog is ignored.
     */
    public static void log(MapLog mapLog) {
        if (mapLog != null) {
            expose(mapLog.context,mapLog.spmId,mapLog.params);
        }
    }
}
