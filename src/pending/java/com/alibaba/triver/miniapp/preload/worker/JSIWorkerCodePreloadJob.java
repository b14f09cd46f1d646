/*
 * Attaches an already preloaded JSI worker to the app that is starting, and starts that app's
 * worker code early. preLoad first runs four gates and returns FALSE if any one fails: worker
 * disabled, preload disabled, worker code preload switched off, and JSI worker not enabled.
 * resolveWorker then gets the cached worker from PreloadScheduler. For a shop app the worker is
 * wrapped in a ShopWorkerPreloadResource. The worker is bound to the app and its plugin list and
 * prepared on the calling thread. The remaining startup steps are posted to the worker's handler,
 * and the method returns TRUE without waiting for them.
 */
package com.alibaba.triver.miniapp.preload.worker;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.triver.kit.api.monitor.IPerformanceAndErrorTracker;
import com.alibaba.triver.kit.api.orange.TROrangeController;
import com.alibaba.triver.kit.api.preload.annotation.PreloadThreadType;
import com.alibaba.triver.kit.api.preload.core.IPreloadJob;
import com.alibaba.triver.kit.api.preload.core.PreloadScheduler;
import com.alibaba.triver.kit.api.utils.TRiverUrlUtils;
import com.alibaba.triver.kit.api.utils.TRiverUtils;
import com.alibaba.triver.triver_worker.v8worker.extension.WorkerInitUtils;
import com.alibaba.triver.triver_worker.v8worker.jsi.TRVJSIWorker;

import java.util.List;
import java.util.Map;

public class JSIWorkerCodePreloadJob implements IPreloadJob<Boolean> {


    /**
     * Both branches read the scheduler entry under key -1 with getResource, but they use different
     * resource classes. Shop apps use ShopWorkerPreloadResource and unwrap its worker. Other apps
     * use TRVJSIWorker directly.
     */
    private TRVJSIWorker resolveWorker(App app) {
        if (TRiverUrlUtils.isShopApp(app)) {
            //shop worker
            ShopWorkerPreloadResource preloadResource = PreloadScheduler.getInstance().getResource(-1, ShopWorkerPreloadResource.class);
            if (preloadResource != null) {
                return preloadResource.getWorker();
            }
            // There is no shop resource in the scheduler, so preLoad gets null and returns FALSE.
            return null;
        } else {
            //normal worker
            return PreloadScheduler.getInstance().getResource(-1, TRVJSIWorker.class);
        }
    }


    @Override
    @PreloadThreadType(ExecutorType.URGENT)
    public Boolean preLoad(Map<String, Object> params, PreloadScheduler.PointType point) {
        // The caller must put the App under "app". Any other type stored there makes this cast
        // throw ClassCastException.
        App app = (App) params.get("app");

        if (TRiverUtils.isWorkerDisabled(app)) {
            return Boolean.FALSE;
        }

        if (TRiverUtils.isPreloadDisabled(app)) {
            return Boolean.FALSE;
        }

        boolean isCodePreloadDisabled = TROrangeController.isWorkerCodePreloadDisabled(app);
        if (isCodePreloadDisabled) {
            return Boolean.FALSE;
        }


        // This gate is the reverse of the one in V8WorkerPreLoadJob. At most one of the two jobs
        // goes past its JSI check for a given app.
        boolean isJSIEnable = TROrangeController.isJSIWorkerEnabled(app);
        if (!isJSIEnable) {
            return Boolean.FALSE;
        }

        TRVJSIWorker worker = resolveWorker(app);

        if (worker != null) {
            AppModel appModel = app.getData(AppModel.class);
            // This stays null unless the app info holds a non-empty plugin list. So an empty list
            // and a missing list both reach setPluginModelList as null.
            List pluginModels = null;
            if (appModel != null && appModel.getAppInfoModel() != null && appModel.getAppInfoModel().getPlugins() != null && appModel.getAppInfoModel().getPlugins().size() > 0) {
                pluginModels = appModel.getAppInfoModel().getPlugins();
            }
            // The app and plugins are set before prepare() and getWorkerUrl(app), and all four
            // calls run on the current thread.
            worker.updateApp(app);
            worker.setPluginModelList(pluginModels);
            worker.prepare();
            worker.getWorkerUrl(app);
            // The worker and app are captured by the Runnable. The four steps run on the worker
            // handler's thread, in the order written, at some later time. setPreload(true) marks
            // the worker as used, so JSIWorkerPreloadJob will not reuse it and will destroy it
            // instead.
            worker.getWorkerHandler().post(new Runnable() {
                @Override
                public void run() {
                    worker.AlipayJSBridgeReady();
                    worker.setPreload(true);

                    worker.preloadPrefetchJs();
                    WorkerInitUtils.notifyWorkerInit(worker, app);
                }
            });
            // This log is sent right after posting, so it may be written before the posted steps
            // have run.
            RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Worker", "JSI worker start execute biz worker code , and prefetch js");
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }



    @Override
    public String getJobName() {
        return "JSIWorkerCodePreloadJob";
    }

}
