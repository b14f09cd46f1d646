/*
 * Prepares a JSI worker with shop plugins ahead of a shop launch and returns it to the preload
 * scheduler as a ShopWorkerPreloadResource. preLoad runs only at the process-create or close-app
 * points and only when several switches allow it. It verifies the appx package and preloads the
 * shop package. It then either reuses a cached worker that is not yet preloaded or builds a new
 * one from PreloadScheduler.bootJsCode. loadShopPlugins posts plugin loads to the worker's
 * handler, and the two report methods send monitor, perf and remote events with a result code.
 */
package com.alibaba.triver.triver_shop.preload;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.triver.kit.api.appmonitor.TriverLaunchPointer;
import com.alibaba.triver.kit.api.cache.ResourceFallbackCenter;
import com.alibaba.triver.kit.api.monitor.IPerformanceAndErrorTracker;
import com.alibaba.triver.kit.api.orange.TBShopOrangeController;
import com.alibaba.triver.kit.api.orange.TROrangeController;
import com.alibaba.triver.kit.api.preload.annotation.RunningAfterAppxJob;
import com.alibaba.triver.kit.api.preload.core.IPreloadJob;
import com.alibaba.triver.kit.api.preload.core.PreloadScheduler;
import com.alibaba.triver.kit.api.proxy.ITriverAppMonitorProxy;
import com.alibaba.triver.kit.api.utils.AppxLoadUtils;
import com.alibaba.triver.kit.api.utils.TRiverUtils;
import com.alibaba.triver.miniapp.preload.worker.JSIWorkerPreloadJob;
import com.alibaba.triver.miniapp.preload.worker.ShopWorkerPreloadResource;
import com.alibaba.triver.miniapp.resource.TriverAppxResourcePackage;
import com.alibaba.triver.trace.RemoteLogUtils;
import com.alibaba.triver.triver_worker.v8worker.jsi.TRVJSIWorker;

import java.util.Map;

public class ShopWorkerPreloadJob implements IPreloadJob<ShopWorkerPreloadResource> {

    /**
     * Reassigned on every preLoad call. It serves as the trace id of the report events and as the
     * new worker's script url.
     */
    protected String preloadId;
    /**
     * Static, so the sequence is shared by all instances. It increments on every preLoad call,
     * including calls that return early. The first id is ShopWorkerPreload_1.
     */
    private static int preloadSeq = 1;

    /**
     * For each String entry of the remote plugin list that has a fallback version, posts
     * loadPlugin and putResource to the worker's handler, so they run later on that handler's
     * thread. The returned array lists plugins whose load was posted, not finished. Non-String
     * entries and null versions are skipped. A null or empty list gives an empty array.
     */
    private JSONArray loadShopPlugins(final TRVJSIWorker worker) {
        JSONArray pluginArray = new JSONArray();
        JSONArray shopPluginArray = TBShopOrangeController.getShopPluginList();
        if (shopPluginArray != null && shopPluginArray.size() != 0) {
            for (final Object pluginObject:shopPluginArray) {
                if (!(pluginObject instanceof String)) {
                    continue;
                }
                final String pluginId = (String) pluginObject;
                final String pluginVersion = ResourceFallbackCenter.getPluginVersion(pluginId);
                if (pluginVersion == null) {
                    RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("ShopWorker", "pluginId = " + pluginId + " , plugin version is null , not preload");
                    continue;
                }
                worker.getWorkerHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        worker.loadPlugin(pluginId);
                        worker.putResource(pluginId, pluginVersion);
                    }
                });
                pluginArray.add(pluginObject);
                RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("ShopWorker", "start loaded plugin : " + pluginObject + " , pluginVersion = " + pluginVersion);
            }
        }
        return pluginArray;
    }

    /**
     * Commits a failed preload with the given result code at sample rate 1.0. The codes preLoad
     * uses are 200 (worker not created), 201 (no boot js), 202 (shop package preload threw) and
     * 203 (appx verification failed).
     */
    public void reportPreloadFailure(long time, int result, String traceId) {
        TriverLaunchPointer.Builder builder = TriverLaunchPointer.newBuilder();
        builder.setRate(1.0);
        TriverLaunchPointer pointer = builder.build();
        ((ITriverAppMonitorProxy) RVProxy.get(ITriverAppMonitorProxy.class)).commitTRiverPreloadPerf(pointer, "ShopJSIWorker", false, time, result);
        ((IPerformanceAndErrorTracker) RVProxy.get(IPerformanceAndErrorTracker.class)).sendPerfStageLog("ShopWorker", "jsi worker preload failed , code = " + result);
        RemoteLogUtils.reportEvent("Triver/Preload", "WORKER_PRELOAD_FAILED", traceId, null);
    }

    /**
     * Same reporting as the failure path, with success true, result 0, and the cost in
     * milliseconds.
     */
    public void reportPreloadSuccess(long time, String traceId) {
        TriverLaunchPointer.Builder builder = TriverLaunchPointer.newBuilder();
        builder.setRate(1.0);
        TriverLaunchPointer pointer = builder.build();
        ((ITriverAppMonitorProxy) RVProxy.get(ITriverAppMonitorProxy.class)).commitTRiverPreloadPerf(pointer, "ShopJSIWorker", true, time, 0);
        ((IPerformanceAndErrorTracker) RVProxy.get(IPerformanceAndErrorTracker.class)).sendPerfStageLog("ShopWorker", "jsi worker preload success , cost = " + time);
        RemoteLogUtils.reportEvent("Triver/Preload", "WORKER_PRELOAD_SUCCESS", traceId, null);
    }


    @Override
    @RunningAfterAppxJob(true)
    public ShopWorkerPreloadResource preLoad(Map<String, Object> params, PreloadScheduler.PointType pointType) {
        // The id is assigned before any check, so even a skipped call consumes a sequence number
        // and sends a start event.
        preloadId = "ShopWorkerPreload_" + preloadSeq++;
        RemoteLogUtils.reportEvent("Triver/Preload", "WORKER_PRELOAD_START", preloadId, null);
        if (!(PreloadScheduler.PointType.PROCESS_CREATE.equals(pointType) || PreloadScheduler.PointType.CLOSE_APP.equals(pointType))) {
            return null;
        }

        if (!TRiverUtils.enableJSIWorker()) {
            return null;
        }

        if (!TBShopOrangeController.enableShopWorker()) {
            RVLogger.e("ShopWorker", "shop worker switch disable");
            return null;
        }
        if (TROrangeController.isInPreloadBlackList()) {
            ((IPerformanceAndErrorTracker) RVProxy.get(IPerformanceAndErrorTracker.class)).sendPerfStageLog("ShopWorker", "this device in preload black list ,preload stop");
            return null;
        }
        // Timing starts here, so the reported cost covers verification, package preload and worker
        // setup, not the switch checks.
        long preloadBegin = System.currentTimeMillis();

        TriverAppxResourcePackage appxPackage = (TriverAppxResourcePackage) AppxLoadUtils.getAppxPackage();
        boolean verifyResult = TRiverUtils.verifyAppxResource(appxPackage, "WorkerResourceVerify");
        if (!verifyResult) {
            reportPreloadFailure(System.currentTimeMillis() - preloadBegin, 203, preloadId);
            return null;
        }

        try {
            ShopRenderPreloadJob.preloadShopPkg();
        } catch (Exception e) {
            e.printStackTrace();
            ((IPerformanceAndErrorTracker) RVProxy.get(IPerformanceAndErrorTracker.class)).sendPerfStageLog("ShopWorker", "preloadShopPkg failed");
            reportPreloadFailure(System.currentTimeMillis() - preloadBegin, 202, preloadId);
            return null;
        }

        // Looks up a worker resource already held by the scheduler, using id -1L.
        ShopWorkerPreloadResource requestedResource = PreloadScheduler.getInstance().getPreloadResource(-1L, ShopWorkerPreloadResource.class);
        // A cached worker is reused only if it has not been preloaded. Plugins are loaded into it
        // only when its plugin list is null or empty and plugin preload is enabled.
        if (requestedResource != null && requestedResource.getWorker() != null && !requestedResource.getWorker().isPreload()) {
            ((IPerformanceAndErrorTracker) RVProxy.get(IPerformanceAndErrorTracker.class)).sendPerfStageLog("ShopWorker", "shop jsi worker preload , jsi worker has cache , reuse");
            JSONArray cachedJsonArray =requestedResource.getJsonArray();
            if (cachedJsonArray == null || cachedJsonArray.size() == 0) {
                cachedJsonArray = TBShopOrangeController.enablePluginPreload() ? loadShopPlugins(requestedResource.getWorker()) : cachedJsonArray;
                requestedResource.setJsonArray(cachedJsonArray);
            }
            reportPreloadSuccess(System.currentTimeMillis() - preloadBegin, preloadId);
            return requestedResource;
        } else if (requestedResource != null && requestedResource.getWorker() != null) {
            try {
                requestedResource.getWorker().destroy();
                ((IPerformanceAndErrorTracker) RVProxy.get(IPerformanceAndErrorTracker.class)).sendPerfStageLog("ShopWorker", "shop jsi worker preload , jsi worker has cache , but has already preload ，can not reuse");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        JSIWorkerPreloadJob.initUserAgent();
        // The user agent is initialised before the boot code check. A null boot code ends the
        // preload with code 201.
        if (PreloadScheduler.bootJsCode == null) {
            reportPreloadFailure(System.currentTimeMillis() - preloadBegin, 201, preloadId);
            return null;
        }

        TRVJSIWorker worker = null;
        try {
            // If the constructor throws, worker stays null and the check below reports code 200.
            worker = new TRVJSIWorker(null, PreloadScheduler.bootJsCode, null, null, null);
            worker.setScriptUrl(preloadId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (worker == null) {
            reportPreloadFailure(System.currentTimeMillis() - preloadBegin, 200, preloadId);
            return null;
        }


        // Stays null when plugin preload is disabled, and the resource is created with that null
        // list.
        JSONArray loadedPluginArray = null;
        if (TBShopOrangeController.enablePluginPreload()) {
            loadedPluginArray = loadShopPlugins(worker);
        }
        reportPreloadSuccess(System.currentTimeMillis() - preloadBegin, preloadId);
        return new ShopWorkerPreloadResource(worker, loadedPluginArray);
    }

    @Override
    public String getJobName() {
        return "ShopWorkerPreloadJob";
    }

}
