/*
 * Builds a V8 worker for an app ahead of time, used only when the JSI worker is off for that app.
 * preLoad runs a series of gates: worker disabled, JSI enabled, V8 preload switched off, and
 * preload disabled. At CLOSE_APP it drops the cached V8 worker. At CREATE_APP it builds a new
 * worker if a user agent is already set and V8 is supported. That worker gets the app's plugins
 * and a listener that forwards the preloaded event to the WorkerPreloadPoint extension. Every
 * other point returns null.
 */
package com.alibaba.triver.miniapp.preload.worker;

import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.triver.Triver;
import com.alibaba.triver.kit.api.monitor.IPerformanceAndErrorTracker;
import com.alibaba.triver.kit.api.orange.TROrangeController;
import com.alibaba.triver.kit.api.preload.annotation.PreloadThreadType;
import com.alibaba.triver.kit.api.preload.core.IPreloadJob;
import com.alibaba.triver.kit.api.preload.core.PreloadScheduler;
import com.alibaba.triver.kit.api.utils.TRiverUtils;
import com.alibaba.triver.point.WorkerPreloadPoint;
import com.alibaba.triver.triver_worker.v8worker.TRV8Worker;

import java.util.List;
import java.util.Map;

public class V8WorkerPreLoadJob implements IPreloadJob<TRV8Worker> {
    
    @Override
    @PreloadThreadType(ExecutorType.URGENT)
    public TRV8Worker preLoad(Map<String, Object> params, PreloadScheduler.PointType point) {
        RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Preload", "Start V8WorkerPreLoadJob");
        // The App is cast from params["app"]. Unlike the JSI jobs, this job checks app for null
        // before it builds a worker.
        App app = (App) params.get("app");

        if (TRiverUtils.isWorkerDisabled(app)) {
            return null;
        }

        // A JSI-enabled app returns null here. Its worker then comes from the JSI jobs instead.
        boolean useJsiWorker = TROrangeController.isJSIWorkerEnabled(app);
        if (useJsiWorker) {
            RVLogger.e("TRV8Worker", "jsi worker enable , v8worker close");
           return null;
        }
        boolean isEnable = TROrangeController.isV8WorkerPreloadEnabled();
        if (!isEnable) {
            return null;
        }

        if (TRiverUtils.isPreloadDisabled(app)) {
            return null;
        }

        if (TRiverUtils.isWorkerDisabled(app)) {
            return null;
        }

        if (PreloadScheduler.PointType.CLOSE_APP == point) {
            // drop the cached V8 worker
            PreloadScheduler.getInstance().pollResource(-1, TRV8Worker.class);
            return null;
        }

        // This job never builds the user agent itself. Within these files, only
        // JSIWorkerPreloadJob.initUserAgent sets it. Until that has run, CREATE_APP does nothing
        // here.
        if (PreloadScheduler.PointType.CREATE_APP == point && !TextUtils.isEmpty(PreloadScheduler.userAgent)) {
            if (!Triver.isV8WorkerSupported()) {
                return null;
            }
            // Any cached V8 worker is polled and its result is discarded, the same as at
            // CLOSE_APP, before the new worker is built.
            PreloadScheduler.getInstance().pollResource(-1, TRV8Worker.class);
            if (app != null) {
                TRV8Worker worker = null;
                try {
                    AppModel appModel = app.getData(AppModel.class);
                    List pluginModels = null;
                    // This stays null unless the app has a non-empty plugin list, so an empty list
                    // and a missing list reach the constructor the same way.
                    if (appModel != null && appModel.getAppInfoModel() != null && appModel.getAppInfoModel().getPlugins() != null && appModel.getAppInfoModel().getPlugins().size() > 0) {
                        pluginModels = appModel.getAppInfoModel().getPlugins();
                    }
                    RVLogger.printPerformanceLog("V8Worker", "V8Worker preload start");
                    // onInitFinished only logs. onPreloaded creates the WorkerPreloadPoint
                    // extension for this app's node and passes it the app and the worker.
                    worker = new TRV8Worker(app, PreloadScheduler.userAgent, pluginModels, null, new TRV8Worker.V8WorkerInitListener() {
                        @Override
                        public void onInitFinished(TRV8Worker worker) {
                            RVLogger.printPerformanceLog("V8Worker", "V8Worker preload end");
                        }

                        @Override
                        public void onPreloaded(TRV8Worker worker) {
                            ((WorkerPreloadPoint)ExtensionPoint.as(WorkerPreloadPoint.class).node(app).create()).onWorkerPreloaded(app, worker);
                        }
                    });
                    worker.setPreload(true);
                } catch (Throwable ex) {
                    RVLogger.e("TRV8Worker preLoad exception!");
                }
                RVLogger.e("TRV8Worker preLoad success!");
                RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Preload", "End V8WorkerPreLoadJob");
                return worker;
            }
        }
        return null;
    }

    @Override
    public String getJobName() {
        // This name does not follow the class-name pattern used by the two JSI jobs.
        return "v8worker-preload";
    }
}
