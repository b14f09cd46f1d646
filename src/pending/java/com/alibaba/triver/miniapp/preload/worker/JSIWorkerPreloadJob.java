/*
 * Builds a JSI worker ahead of time and returns it to the preload scheduler. Each preLoad call
 * gets a numbered tag, checks that Triver is enabled, and hands off to loadWorker, which acts on
 * the preload point. At WIDGET_START it destroys any cached worker. At PROCESS_CREATE, CLOSE_APP
 * and AFTER_PAGE_LOADED it runs blacklist, config and appx resource checks. It then reuses a
 * cached worker that is not marked preload, or builds a new one. A new worker needs
 * PreloadScheduler.userAgent, which initUserAgent fills once using a temporary web view on the UI
 * executor. Each build is reported as a success or as failure code 203 (resource check), 201 (no
 * user agent) or 200 (construction failed).
 */
package com.alibaba.triver.miniapp.preload.worker;

import com.alibaba.ariver.engine.api.EngineUtils;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.v8worker.V8Worker;
import com.alibaba.triver.Triver;
import com.alibaba.triver.kit.api.appmonitor.TriverLaunchPointer;
import com.alibaba.triver.kit.api.monitor.IPerformanceAndErrorTracker;
import com.alibaba.triver.kit.api.orange.TROrangeController;
import com.alibaba.triver.kit.api.preload.annotation.RunningAfterAppxJob;
import com.alibaba.triver.kit.api.preload.core.IPreloadJob;
import com.alibaba.triver.kit.api.preload.core.PreloadScheduler;
import com.alibaba.triver.kit.api.proxy.ITriverAppMonitorProxy;
import com.alibaba.triver.kit.api.utils.AppxLoadUtils;
import com.alibaba.triver.kit.api.utils.TRiverUtils;
import com.alibaba.triver.miniapp.resource.TriverAppxResourcePackage;
import com.alibaba.triver.trace.RemoteLogUtils;
import com.alibaba.triver.triver_render.render.WMLTRWebView;
import com.alibaba.triver.triver_worker.v8worker.extension.WorkerInitUtils;
import com.alibaba.triver.triver_worker.v8worker.jsi.TRVJSIWorker;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class JSIWorkerPreloadJob implements IPreloadJob<TRVJSIWorker> {

    /**
     * The counter is static, so numbering continues across job instances. The first preLoad
     * produces the tag "WorkerPreload_1".
     */
    private static int preloadCounter = 1;

    /**
     * This is reset on every preLoad. It is used as the new worker's script URL and as the tag on
     * every remote event for that round.
     */
    private String preloadTag;

    /**
     * This does nothing if the user agent is already set or if waitForU4Core() returns false.
     * Otherwise it blocks the calling thread for up to 10 seconds while the UI executor builds the
     * agent string.
     */
    public static void initUserAgent() {
        if (PreloadScheduler.userAgent == null) {
            if (WMLTRWebView.waitForU4Core()) {
                final CountDownLatch latch = new CountDownLatch(1);
                final RVExecutorService executorService = RVProxy.get(RVExecutorService.class);
                executorService.getExecutor(ExecutorType.UI).execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The agent is the web view's own user agent, then a space, then the
                            // engine suffix. The temporary view is destroyed right after it is
                            // read.
                            WMLTRWebView tempWebView = new WMLTRWebView(RVProxy.get(RVEnvironmentService.class).getApplicationContext());
                            PreloadScheduler.userAgent = tempWebView.getUserAgentString() + " " + EngineUtils.getUserAgentSuffix();
                            tempWebView.destroy();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        } finally {
                            // The latch is counted down in finally, so the waiting thread is
                            // released even if creating the web view throws.
                            latch.countDown();
                        }
                    }
                });
                try {
                    // The result of await is ignored. After a timeout or an interrupt, the caller
                    // finds out by checking whether PreloadScheduler.userAgent is still null.
                    latch.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public TRVJSIWorker loadWorker(Map<String, Object> params, PreloadScheduler.PointType point) {
        if (PreloadScheduler.PointType.WIDGET_START.equals(point)) {
            // drop the cached worker instead of preloading
            V8Worker worker = PreloadScheduler.getInstance().pollResource(-1, TRVJSIWorker.class);
            if (worker != null) {
                worker.destroy();
            }
            return null;
        }
        // Only these three points build or reuse a worker. Every other point except WIDGET_START
        // falls through to return null at the end.
        if (PreloadScheduler.PointType.PROCESS_CREATE.equals(point) || PreloadScheduler.PointType.CLOSE_APP.equals(point) || PreloadScheduler.PointType.AFTER_PAGE_LOADED.equals(point)) {
            // The start event is reported before the blacklist and config checks. A round stopped
            // by them therefore has a start event but no success or failure event.
            RemoteLogUtils.reportEvent("Triver/Preload", "WORKER_PRELOAD_START", preloadTag, null);
            if (TROrangeController.isInPreloadBlackList()) {
                RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Worker", "this device in preload black list ,preload stop");
                return null;
            }
            if (!TROrangeController.isJSIWorkerPreloadEnabled()) {
                return null;
            }
            long startTime = System.currentTimeMillis();
            TriverAppxResourcePackage appxResourcePackage = (TriverAppxResourcePackage) AppxLoadUtils.getAppxResourcePackage();
            if (!TRiverUtils.verifyResource(appxResourcePackage, "WorkerResourceVerify")) {
                reportPreloadFailure(System.currentTimeMillis() - startTime, 203, preloadTag);
                return null;
            }
            // The cached worker is polled from key -1. A worker with isPreload() false has not had
            // app code started on it yet, so it is handed back as this round's result without any
            // success report. A flagged worker already ran an app's code through
            // JSIWorkerCodePreloadJob, so it is destroyed.
            V8Worker worker = (V8Worker) PreloadScheduler.getInstance().pollResource(-1, TRVJSIWorker.class);
            if (worker != null) {
                if (!worker.isPreload()) {
                    //有预加载对象，但尚未被占用的话，复用
                    RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Worker", "jsi worker preload , jsi worker has cache , reuse");
                    return (TRVJSIWorker) worker;
                } else {
                    //有预加载对象，并且已经被占用。
                    try {
                        worker.destroy();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Worker", "jsi worker preload , jsi worker has cache , but has already preload ，can not reuse");
                }
            }
            // This may block for up to 10 seconds while the user agent is built for the first
            // time.
            initUserAgent();
            TRVJSIWorker workerHostNative = null;
            if (PreloadScheduler.userAgent == null) {
                reportPreloadFailure(System.currentTimeMillis() - startTime, 201, preloadTag);
                return null;
            }
            try {
                // Only the user agent is given to the constructor, and the other arguments are
                // null. Any exception leaves workerHostNative null, which leads to failure code
                // 200 below.
                workerHostNative = new TRVJSIWorker(null, PreloadScheduler.userAgent, null, null, null);
                workerHostNative.setScriptUrl(preloadTag);
            } catch (Exception e) {
                e.printStackTrace();
            }
            long endTime = System.currentTimeMillis();
            // The measured time covers the resource check, handling of the cached worker, building
            // the user agent and constructing the worker.
            if (workerHostNative != null) {
                reportPreloadSuccess(endTime - startTime, preloadTag);
                // Only a newly built worker is sent to prepare listeners. A reused cached worker
                // skips this step and the success report.
                WorkerInitUtils.notifyWorkerPrepare(workerHostNative);//jsi worker
                return workerHostNative;
            } else {
                reportPreloadFailure(endTime - startTime, 200, preloadTag);
                return null;
            }
        }
        return null;
    }

    protected boolean isTriverEnabled() {
        return Triver.isEnabled(RVProxy.get(RVEnvironmentService.class).getApplicationContext());
    }

    /**
     * Failure and success are reported the same way. A pointer with rate 1d is committed with the
     * "JSIWorker" type, a flag and an error code. Then a perf stage log is written and a remote
     * event is sent with the round's tag.
     */
    public void reportPreloadFailure(long costTime, int errorCode, String preloadPoint) {
        TriverLaunchPointer.Builder builder = TriverLaunchPointer.newBuilder();
        builder.setRate(1d);
        TriverLaunchPointer pointer = builder.build();

        RVProxy.get(ITriverAppMonitorProxy.class).commitTRiverPreloadPerf(pointer, "JSIWorker", false, costTime, errorCode);
        RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Worker", "jsi worker preload failed , code = " + errorCode);
        RemoteLogUtils.reportEvent("Triver/Preload", "WORKER_PRELOAD_FAILED", preloadPoint, null);
    }

    public void reportPreloadSuccess(long costTime, String preloadPoint) {
        TriverLaunchPointer.Builder builder = TriverLaunchPointer.newBuilder();
        builder.setRate(1d);
        TriverLaunchPointer pointer = builder.build();

        // Success is committed with error code 0.
        RVProxy.get(ITriverAppMonitorProxy.class).commitTRiverPreloadPerf(pointer, "JSIWorker", true, costTime, 0);
        RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Worker", "jsi worker preload success , cost = " + costTime);
        RemoteLogUtils.reportEvent("Triver/Preload", "WORKER_PRELOAD_SUCCESS", preloadPoint, null);
    }

    @Override
    @RunningAfterAppxJob(true)
    public TRVJSIWorker preLoad(Map<String, Object> params, PreloadScheduler.PointType point) {
        // The tag is taken before the Triver check, so the counter goes up even on rounds that
        // return null straight away.
        preloadTag = "WorkerPreload_" + (preloadCounter++);
        if (!isTriverEnabled()) {
            return null;
        }
        return loadWorker(params, point);
    }

    @Override
    public String getJobName() {
        return "JSIWorkerPreloadJob";
    }
}
