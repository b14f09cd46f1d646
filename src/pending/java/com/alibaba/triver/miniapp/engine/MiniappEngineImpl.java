/*
 * Builds the page render (a WebView-backed render) and the JS worker for a mini app, and reports
 * whether the web core is ready at init. When they still match, it reuses preloaded resources:
 * workers from PreloadScheduler keyed by the app start token, and WebViews from page data. A
 * resource matches only if it fits the current global appx package hash, the template version and
 * the plugin versions; otherwise a fresh one is built. createRender returns either an
 * authorization-settings render or a WVRenderImpl, fed with the preloaded WebView or null and a
 * handler on this engine's render-channel thread. createWorker chooses a JSI or V8 worker from
 * config switches and keeps it in mWorker. Rejected preloaded workers and WebViews are released on
 * the main thread after 10 seconds, and onDestroy tears down the worker, the render-channel thread
 * and the downgrade timer.
 */
package com.alibaba.triver.miniapp.engine;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.taobao.windvane.jsbridge.WVJsBridge;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.engine.BaseEngineImpl;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.Worker;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.engine.api.bridge.model.EngineInitCallback;
import com.alibaba.ariver.engine.api.bridge.model.EngineSetupCallback;
import com.alibaba.ariver.engine.api.bridge.model.InitParams;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.ariver.resource.api.models.TemplateConfigModel;
import com.alibaba.ariver.resource.api.snapshot.ISnapshotProxy;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorUtils;
import com.alibaba.triver.kit.api.monitor.IPerformanceAndErrorTracker;
import com.alibaba.triver.kit.api.orange.TBShopOrangeController;
import com.alibaba.triver.kit.api.orange.TROrangeController;
import com.alibaba.triver.kit.api.point.TemplateSnapshotPoint;
import com.alibaba.triver.kit.api.preload.core.PreloadScheduler;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.kit.api.proxy.IEnvProxy;
import com.alibaba.triver.kit.api.proxy.ITriverMonitorProxy;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.utils.TRiverUrlUtils;
import com.alibaba.triver.kit.api.utils.TRiverUtils;
import com.alibaba.triver.miniapp.downgrade.ShopDowngraderRuntimeTimer;
import com.alibaba.triver.miniapp.downgrade.ShopEngineDowngrader;
import com.alibaba.triver.miniapp.preload.appx.AppxLoadUtils;
import com.alibaba.triver.miniapp.preload.render.RenderPreloadResource;
import com.alibaba.triver.miniapp.preload.render.WVRenderPreLoadJob;
import com.alibaba.triver.miniapp.preload.worker.ShopWorkerPreloadResource;
import com.alibaba.triver.miniapp.resource.TriverAppxResourcePackage;
import com.alibaba.triver.support.ui.auth.settings.AuthorizeSettingRender;
import com.alibaba.triver.support.ui.auth.settings.AuthorizeSettingRenderNew;
import com.alibaba.triver.trace.RemoteLogUtils;
import com.alibaba.triver.triver_render.render.WMLTRWebView;
import com.alibaba.triver.triver_render.render.WVRenderImpl;
import com.alibaba.triver.triver_worker.v8worker.TRV8Worker;
import com.alibaba.triver.triver_worker.v8worker.jsi.TRJsApiHandler;
import com.alibaba.triver.triver_worker.v8worker.jsi.TRVJSIWorker;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One instance per engine node; it owns one worker slot and one render-channel thread from
 * construction until onDestroy.
 */
public class MiniappEngineImpl extends BaseEngineImpl implements Serializable {
    private static final String TAG = "TriverEngineImpl";
    /**
     * Code and messages handed to EngineInitCallback and the remote error log by init; the failure
     * code and message go together in every failure report.
     */
    private static final String UC_INIT_FAIL_CODE = "-9001";
    private static final String UC_INIT_FAIL = "uc core init fail";
    private static final String UC_INIT_SUCCESS = "uc init success";

    /**
     * Holds the worker returned by the latest createWorker call; stays null until then, and if
     * creation throws it keeps whatever it held before. onDestroy destroys it.
     */
    private Worker mWorker = null;

    /**
     * Its looper backs the Handler given to every WVRenderImpl, so all renders of this engine
     * share one background thread.
     */
    private HandlerThread mRenderChannelThread;

    /**
     * Gets a downgrade check scheduled for each created render and is stopped in onDestroy.
     */
    private ShopDowngraderRuntimeTimer downgraderRuntimeTimer;


    public MiniappEngineImpl(String engineType, Node engineNode) {
        super(engineType, engineNode);
        this.downgraderRuntimeTimer = new ShopDowngraderRuntimeTimer();
        // The thread is started in the constructor so createRender can take its looper without any
        // null or started check.
        this.mRenderChannelThread = new HandlerThread("TriverRenderChannelThread");
        this.mRenderChannelThread.start();


    }

    /**
     * Logs a preload hit and, only in debuggable builds, posts a long toast to the UI executor
     * instead of showing it on the calling thread. It then adds launch points: templateSnapshotHit
     * is added only alongside renderPreloadHit, when isTemplateSnapshot is true and the page has
     * monitor data. Any exception is logged and swallowed, so monitoring can never abort render
     * creation.
     */
    private void addRenderPreloadHitMonitor(final Page page, final boolean isTemplateSnapshot) {
        RVLogger.e("Render", "Webview preLoad hit");
        RVLogger.printPerformanceLog("Render", "Render preload 命中");
        try {
            final Context context = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
            if (context != null && CommonUtils.isDebuggable(context)) {
                RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "命中 Render预启", Toast.LENGTH_LONG).show();

                    }
                });
            }
            // A null page skips only the launch points; the log lines and the toast still happen.
            if (page != null) {
                LaunchMonitorData data = LaunchMonitorUtils.getPageLaunchMonitorData(page);
                if (data != null) {
                    data.addPoint("renderPreloadHit");
                }
                if (isTemplateSnapshot && data != null) {
                    data.addPoint("templateSnapshotHit");
                }
            }
        } catch (Exception e) {
            RVLogger.e(TAG, "snapshot hit monitor error!");
        }
    }

    /**
     * Records the appx-mismatch miss point when the page has launch data; callers then release the
     * unused resource.
     */
    private void addRenderPreloadMissPointByAppXMiss(final Page page) {
        RVLogger.e("Render", "Preload Render APPX version do not match the appx version in memory.");
        LaunchMonitorData data = LaunchMonitorUtils.getPageLaunchMonitorData(page);
        if (data != null) {
            data.addPoint("renderPreloadAppxMiss");
        }
    }

    /**
     * Used when a snapshot file exists. In that branch the preload resource is not read from page
     * data and is not released.
     */
    private void addRenderPreloadMissPointBySnapshotEnable(final Page page) {
        LaunchMonitorData data = LaunchMonitorUtils.getPageLaunchMonitorData(page);
        if (data != null) {
            data.addPoint("renderPreloadSnapshotMiss");
        }

        RVLogger.e("Render", "snapshot enable , will not use preload webView");
    }

    /**
     * Used only by the shop path, when a template-render WebView was preloaded for a template
     * version other than the app's.
     */
    private void addRenderPreloadMissPointByTemplateVersionMiss(Page page) {
        LaunchMonitorData data = LaunchMonitorUtils.getPageLaunchMonitorData(page);
        if (data != null) {
            data.addPoint("renderPreloadTemplateVersionMiss");
        }

        RVLogger.e("Render", "template version miss , will not use preload webView");
    }

    /**
     * A preloaded render is usable only when its result code equals hashCode of the current global
     * appx package. A null package or a null resource counts as a mismatch. Example: a resource
     * stamped with 42 while the loaded package now hashes to 57 returns false, and the caller
     * records renderPreloadAppxMiss.
     */
    private boolean checkPreloadRenderAppxVersionIsMatch(RenderPreloadResource renderPreloadResource) {
        TriverAppxResourcePackage appxPackage = AppxLoadUtils.getGlobalAppxPackage();
        if (appxPackage == null) {
            return false;
        }
        if (renderPreloadResource == null) {
            return false;
        }
        return renderPreloadResource.getResultCode() == appxPackage.hashCode();
    }

    /**
     * Compares the app's template version with the resource tag. A null app, resource, AppModel,
     * template config or config version gives false. Example: config "3" with tag "3" gives true,
     * while config "3" with a null tag gives false.
     */
    private boolean checkTemplateConfigIsMatch(RenderPreloadResource renderPreloadResource, App app) {
        if (app == null || renderPreloadResource == null) {
            return false;
        }
        AppModel appModel = app.getData(AppModel.class);
        if (appModel == null) {
            return false;
        }
        TemplateConfigModel templateConfigModel = appModel.getAppInfoModel().getTemplateConfig();
        if (templateConfigModel == null) {
            return false;
        }

        String configVersion = templateConfigModel.getTemplateVersion();
        String preloadVersion = renderPreloadResource.getTag();
        if (configVersion != null) {
            return configVersion.equals(preloadVersion);
        }
        return false;
    }

    /**
     * 检测 Worker 预加载资源中的插件版本和应用中主包配置的插件版本是否匹配，如果不匹配，就不应该使用这个预启动资源
     * - 只判断 Worker 预加载的时候有的插件版本，没有的不判断
     */
    private boolean checkWorkerPreloadPluginVersionIsMatch(App app, TRVJSIWorker shopWorker) {
        // A missing app, AppModel or AppInfoModel rejects the worker, while a null plugin list
        // accepts it because there is nothing to compare.
        if (app == null) {
            return false;
        }
        AppModel appModel = app.getData(AppModel.class);
        if (appModel == null) {
            return false;
        }
        AppInfoModel appInfoModel = appModel.getAppInfoModel();
        if (appInfoModel == null) {
            return false;
        }
        List<PluginModel> pluginModelList = appInfoModel.getPlugins();
        if (pluginModelList == null) {
            return true;
        }
        // The first plugin the worker preloaded with a different developer version logs a perf
        // stage and rejects the worker. TextUtils.equals treats two nulls as equal, so a null
        // version on both sides still matches.
        for (PluginModel pluginModel : pluginModelList) {
            String pluginAppId = pluginModel.getAppId();
            if (shopWorker.hasResource(pluginAppId)) {
                String pluginVersion = pluginModel.getDeveloperVersion();
                String preloadedPluginVersion = shopWorker.getResource(pluginAppId);
                if (!TextUtils.equals(pluginVersion, preloadedPluginVersion)) {
                    RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("ShopWorker", "plugin = " + pluginAppId + " preload plugin version = " + preloadedPluginVersion + " , pluginModel version is = " + pluginVersion + ", not match");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Prefers the preloaded worker stored under the app start token. Shop apps get it through
     * ShopWorkerPreloadResource with a plugin-version check. The worker is dropped when the JSI
     * preload switch is off or its stage differs from the appx hash. A surviving worker still
     * flagged preload is rebound and reused; otherwise a new TRVJSIWorker is built. Every rejected
     * preloaded worker goes to destoryCanNotUseWorker.
     */
    private TRVJSIWorker createJSIWorker(App app, String appId, String workerId) {
        // A null app yields token -1, which is passed to the preload lookup as is.
        long startToken = app != null ? app.getStartToken() : -1;
        TRVJSIWorker preloadShopWorker = null;
        if (!TRiverUtils.isPreloadDisabled(app)) {
            // Non-shop apps store the worker itself as the preload result, while shop apps wrap it
            // with the plugin versions it loaded.
            if (!TRiverUrlUtils.isShop(app)) {
                preloadShopWorker = PreloadScheduler.getInstance().getPreloadResult(startToken, TRVJSIWorker.class);
            } else {
                ShopWorkerPreloadResource shopWorkerPreloadResource = PreloadScheduler.getInstance().getPreloadResult(startToken, ShopWorkerPreloadResource.class);
                if (shopWorkerPreloadResource != null) {
                    preloadShopWorker = shopWorkerPreloadResource.getWorker();
                    if (!checkWorkerPreloadPluginVersionIsMatch(app, preloadShopWorker)) {
                        destoryCanNotUseWorker(preloadShopWorker);
                        preloadShopWorker = null;
                    }
                }
            }
        }

        // This also runs when no worker was preloaded, because isWorkerAppxVersionMatch(null) is
        // false. The null is passed on, and the delayed destroy runnable skips it.
        if (TROrangeController.isJsiWorkerPreloadDisabled() || !isWorkerAppxVersionMatch(preloadShopWorker)) {
            if (preloadShopWorker != null) {
                RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Worker", "worker appX version not match");
            }
            destoryCanNotUseWorker(preloadShopWorker);
            preloadShopWorker = null;
        }

        TRVJSIWorker shopWorker;
        AppModel appModel = app.getData(AppModel.class);
        List<PluginModel> plugins = null;
        // plugins stays null unless the list is non-empty, so the constructor gets null rather
        // than an empty list.
        if (appModel != null && appModel.getAppInfoModel() != null && appModel.getAppInfoModel().getPlugins() != null && appModel.getAppInfoModel().getPlugins().size() > 0) {
            plugins = appModel.getAppInfoModel().getPlugins();
        }

        // A worker that passed the checks but is no longer flagged preload falls through to a
        // fresh worker here and is destroyed after creation below.
        if (preloadShopWorker != null && preloadShopWorker.isPreload()) {
            JSONObject workerPreloadKey = new JSONObject();
            workerPreloadKey.put("workerPreloadCtx", preloadShopWorker.getScriptUrl());

            RemoteLogUtils.reportAppEvent("Triver/Runtime/Worker", "WORKER_PRELOAD_HIT",TRiverUtils.getAppTraceId(app), app, workerPreloadKey);
            // The preloaded worker is bound to this app before its worker URL is computed.
            // setRenderReady is posted to the worker's own handler, so it runs on the worker
            // thread after anything already queued there.
            preloadShopWorker.updateApp(app);
            preloadShopWorker.getWorkerUrl(app);
            TRVJSIWorker readyWorker = preloadShopWorker;

            preloadShopWorker.getWorkerHandler().post(new Runnable() {
                @Override
                public void run() {
                    readyWorker.setRenderReady();
                }
            });

            LaunchMonitorData monitorData = LaunchMonitorUtils.getAppLaunchMonitorData(app);
            // The containsKey guard keeps callRenderReady to one point per launch, even when
            // several workers are created.
            if (monitorData != null && !monitorData.containsKey("callRenderReady")) {
                monitorData.addPoint("callRenderReady");
            }
            shopWorker = preloadShopWorker;
        } else {
            // On the fresh path the id, the bridge-ready call and setRenderReady all run
            // synchronously on the calling thread, unlike the posted call on the preloaded path.
            shopWorker = new TRVJSIWorker(app, appId, plugins, null, null);
            shopWorker.setWorkerId(workerId);
            shopWorker.AlipayJSBridgeReady();
            shopWorker.setRenderReady();
            LaunchMonitorData monitorData = LaunchMonitorUtils.getAppLaunchMonitorData(app);
            if (monitorData != null && !monitorData.containsKey("callRenderReady")) {
                monitorData.addPoint("callRenderReady");
            }
        }

        // A preloaded worker that was not reused because it had lost its preload flag is scheduled
        // for destruction.
        if (preloadShopWorker != null && !preloadShopWorker.isPreload()) {
            destoryCanNotUseWorker(preloadShopWorker);
        }

        // The reference comparison is true only when the preloaded worker was actually reused.
        // That is the only case that shows the shop API dialog and records workerPreloadHit.
        if (preloadShopWorker == shopWorker) {
            if (TRiverUrlUtils.isShop(app)) {
                showShopWorkerPreCallApi(shopWorker);
            }
            TRiverUtils.showDebugToast("JSI Worker 预启动命中");
            if (app != null) {
                RVLogger.printPerformanceLog("Worker", "Worker preload 命中");
                LaunchMonitorData monitorData = LaunchMonitorUtils.getAppLaunchMonitorData(app);
                if (monitorData != null) {
                    monitorData.addPoint("workerPreloadHit");
                }
            }
        }
        return shopWorker;
    }

    /**
     * Returns null when preload is disabled for the app, when a snapshot file exists, when the
     * preload switch is off, or when the resource is missing or built for another appx package.
     * Otherwise it returns the preloaded WebView from BasicMiniAppRenderPreloadResource.
     */
    private WMLTRWebView createRenderForCommon(Page page, boolean isSnapshotExist) {
        WMLTRWebView webview = null;

        if (TRiverUtils.isPreloadDisabled(page.getApp())) {
            return null;
        }

        if (isSnapshotExist) {
            addRenderPreloadMissPointBySnapshotEnable(page);
        } else if (com.alibaba.triver.utils.CommonUtils.isRenderPreloadEnabled(com.alibaba.triver.utils.CommonUtils.getPreloadConfigKey(page.getApp()))) {
            //read data
            RenderPreloadResource preloadResource = page.getData(BasicMiniAppRenderPreloadResource.class);
            // The slot is cleared right after reading, so the resource is taken from page data
            // only once.
            page.setData(BasicMiniAppRenderPreloadResource.class, null);

            if (preloadResource != null) {
                //judge appx version to ensure preload resource is for current appx version.
                if (checkPreloadRenderAppxVersionIsMatch(preloadResource)) {
                    webview = preloadResource.getWebView();

                    JSONObject preloadContext = new JSONObject();
                    preloadContext.put("renderPreloadCtx", preloadResource.getPageUrl());

                    RemoteLogUtils.reportPageEvent("Triver/Runtime/Render", "RENDER_PRELOAD_HIT", TRiverUtils.getPageTraceId(page), page, preloadContext);
                } else {
                    addRenderPreloadMissPointByAppXMiss(page);
                }
            }

            // Every resource not turned into a WebView, including one rejected for appx mismatch,
            // is released after a delay. A null resource is ignored by
            // destroyRenderPreloadResource.
            if (webview != null) {
                addRenderPreloadHitMonitor(page, false);
            } else {
                //preload resource is not used, destroy it.
                destroyRenderPreloadResource(preloadResource);
                RVLogger.e("Render", "Webview preLoad miss");
            }
        } else {
            RVLogger.e("Render", "preload switch disable");
        }

        return webview;
    }

    /**
     * Shop variant that reads RenderPreloadResource instead. When the preloaded WebView is a
     * template render, the app's template version must also equal the resource tag. Otherwise the
     * miss and release rules are the same as createRenderForCommon.
     */
    private WMLTRWebView createRenderForShop(Page page, boolean isSnapshotExist) {
        WMLTRWebView webview = null;
        if (TRiverUtils.isPreloadDisabled(page.getApp())) {
            return null;
        }
        if (isSnapshotExist) {
            addRenderPreloadMissPointBySnapshotEnable(page);
        } else if (com.alibaba.triver.utils.CommonUtils.isRenderPreloadEnabled(com.alibaba.triver.utils.CommonUtils.getPreloadConfigKey(page.getApp()))) {
            RenderPreloadResource preloadResource = page.getData(RenderPreloadResource.class);
            page.setData(RenderPreloadResource.class, null);

            if (preloadResource != null) {
                //judge appx version to ensure preload resource is for current appx version.
                if (checkPreloadRenderAppxVersionIsMatch(preloadResource)) {
                    // isShop is checked again here. If the page's app is not a shop, webview stays
                    // null and the resource is released as a miss.
                    if (TRiverUrlUtils.isShop(page.getApp())) {
                        if (preloadResource.getWebView().isTemplateRender()) {
                            if (checkTemplateConfigIsMatch(preloadResource, page.getApp())) {
                                webview = preloadResource.getWebView();
                                JSONObject preloadContext = new JSONObject();
                                preloadContext.put("renderPreloadCtx", preloadResource.getPageUrl());
                                RemoteLogUtils.reportPageEvent("Triver/Runtime/Render", "RENDER_PRELOAD_HIT", TRiverUtils.getPageTraceId(page), page, preloadContext);
                            } else {
                                addRenderPreloadMissPointByTemplateVersionMiss(page);
                            }
                        } else {
                            // A non-template preloaded WebView is taken without any template
                            // version check.
                            webview = preloadResource.getWebView();
                        }
                    }
                } else {
                    addRenderPreloadMissPointByAppXMiss(page);
                }
            }
            if (webview != null) {
                // preloadResource is non-null here because webview came from it. The
                // template-render flag decides whether templateSnapshotHit is also recorded.
                addRenderPreloadHitMonitor(page, preloadResource.getWebView().isTemplateRender());
            } else {
                //preload resource is not used, destroy it.
                destroyRenderPreloadResource(preloadResource);
                RVLogger.e("Render", "Webview preLoad miss");
            }
        } else {
            RVLogger.e("Render", "preload switch disable");
        }
        return webview;
    }

    /**
     * 销毁 Render 预启资源，并且释放掉 WebView，10 S 后调用
     */
    private void destroyRenderPreloadResource(final RenderPreloadResource preloadResource) {
        if (preloadResource != null) {
            try {
                // A main-looper Handler makes the release run on the main thread 10000 ms later,
                // whatever thread called this. A failure to post only prints a stack trace.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RVLogger.e("Render", "release missed webview");
                        preloadResource.release();
                    }
                }, 10000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes the V8 worker stored under the start token unless preload is disabled; on a miss it
     * builds one with the app's non-empty plugin list or null. Readiness is then posted to the
     * worker's own handler in one of two forms, described below.
     */
    private TRV8Worker createV8Worker(App app, String appId, String workerId) {
        long startToken = app != null ? app.getStartToken() : -1;
        TRV8Worker preloadWorker = null;
        if (!TRiverUtils.isPreloadDisabled(app)) {
            preloadWorker = PreloadScheduler.getInstance().getPreloadResult(startToken, TRV8Worker.class);
        }

        // On this miss path, app.getData is reached even when app was null and the token fell back
        // to -1.
        if (preloadWorker == null) {
            RVLogger.e("TRV8Worker preLoad miss");
            RVLogger.printPerformanceLog("V8Worker", "V8Worker preload miss");
            AppModel appModel = app.getData(AppModel.class);
            List<PluginModel> plugins = null;
            if (appModel != null && appModel.getAppInfoModel() != null && appModel.getAppInfoModel().getPlugins() != null && appModel.getAppInfoModel().getPlugins().size() > 0) {
                plugins = appModel.getAppInfoModel().getPlugins();
            }
            preloadWorker = new TRV8Worker(app, appId, plugins, null, null);
        } else {
            RVLogger.e("TRV8Worker preLoad hit");
            RVLogger.printPerformanceLog("V8Worker", "V8Worker preload hit");
            LaunchMonitorData monitorData = LaunchMonitorUtils.getAppLaunchMonitorData(app);
            if (monitorData != null && !monitorData.containsKey("workerPreloadHit")) {
                monitorData.addPoint("workerPreloadHit");
            }
        }

        // Full setup runs when the worker is not flagged preload, or when the V8 preload-ready
        // switch is off: it sets the worker id, render ready and bridge ready on the worker
        // thread. Otherwise only setRenderReady is posted, and workerId is never applied to that
        // worker.
        if (!preloadWorker.isPreload() || !TROrangeController.enableV8WorkerPreloadReady()) {
            final TRV8Worker readyWorker = preloadWorker;
            // workerId is copied into a final local so the anonymous Runnable can capture it.
            final String finalWorkerId = workerId;
            preloadWorker.getWorkerHandler().post(new Runnable() {
                @Override
                public void run() {
                    readyWorker.setWorkerId(finalWorkerId);
                    readyWorker.setRenderReady();
                    // In this branch the callRenderReady point is added on the worker thread; in
                    // the else branch it is added on the calling thread.
                    LaunchMonitorData monitorData = LaunchMonitorUtils.getAppLaunchMonitorData(app);
                    if (monitorData != null && !monitorData.containsKey("callRenderReady")) {
                        monitorData.addPoint("callRenderReady");
                    }

                    readyWorker.AlipayJSBridgeReady();
                    RVLogger.e("TRiver Use TRV8Worker");
                }
            });
        } else {
            final TRV8Worker readyWorker = preloadWorker;
            preloadWorker.getWorkerHandler().post(new Runnable() {
                @Override
                public void run() {
                    readyWorker.setRenderReady();
                }
            });
            LaunchMonitorData monitorData = LaunchMonitorUtils.getAppLaunchMonitorData(app);
            if (monitorData != null && !monitorData.containsKey("callRenderReady")) {
                monitorData.addPoint("callRenderReady");
            }
        }

        return preloadWorker;
    }

    /**
     * Destroys the worker on the main thread 10 seconds later. A null worker is allowed, and
     * exceptions from destroy are caught and printed.
     */
    private void destoryCanNotUseWorker(final TRVJSIWorker worker) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (worker != null) {
                        worker.destroy();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 10000);
    }

    /**
     * A preloaded JSI worker is valid only if its stage equals the current global appx package
     * hashCode. A null worker or a null package returns false.
     */
    private boolean isWorkerAppxVersionMatch(TRVJSIWorker shopWorker) {
        if (shopWorker == null) {
            return false;
        }

        TriverAppxResourcePackage appxPackage = AppxLoadUtils.getGlobalAppxPackage();
        if (appxPackage == null) {
            return false;
        } else {
            return appxPackage.hashCode() == shopWorker.getStage();
        }
    }

    /**
     * Runs only when prefetch debugging is enabled and preload is not disabled for the app found
     * from the node. It then posts a PrefetchDebugButton to the main thread after 2000 ms.
     */
    private void showPrefetchDebugPanel(final Activity activity, final Node page) {
        if (!com.alibaba.triver.utils.CommonUtils.isPrefetchDebugEnabled()) {
            return;
        }
        App app = TRiverUtils.findApp(page);
        if (TRiverUtils.isPreloadDisabled(app)) {
            return;
        }

        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new PrefetchDebugButton(this, activity, page), 2000);
    }

    /**
     * Shows the APIs recorded by the worker's TRJsApiHandler, one per line, in a debug dialog on
     * the top render's activity. It does nothing when there is no top render, the worker is null,
     * the handler is another type, or nothing was recorded.
     */
    private void showShopWorkerPreCallApi(TRVJSIWorker shopWorker) {

        if (getTopRender() == null) {
            return;
        }
        if (shopWorker == null) {
            return;
        }
        Activity activity = getTopRender().getActivity();

        StringBuilder content = new StringBuilder();

        if (shopWorker.getJsApiHandler() instanceof TRJsApiHandler) {
            TRJsApiHandler bridge = (TRJsApiHandler) shopWorker.getJsApiHandler();
            Set<String> set = bridge.getRecordedApis();
            for (String api : set) {
                content.append(api);
                content.append("\n");
            }
            if (content.length() != 0) {
                TRiverUtils.showDebugDialog(activity, content.toString(), "店铺Worker预加载信息");
            }
        }


    }

    /**
     * Updates monitor page properties for non-shop apps, schedules a downgrade check, and returns
     * an authorization-settings render for that URL. For any other page it returns a WVRenderImpl
     * with a preloaded WebView, or null, and a new handler on the render-channel thread. Any
     * Throwable downgrades the app and makes the result null.
     */
    @Override
    public Render createRender(final Activity activity, Node nodeTag, CreateParams createParams) {
        RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Render", "Start create render");
        if (TROrangeController.enableWVJsBridge()) {
            WVJsBridge.getInstance().h(true);
        }
        showPrefetchDebugPanel(activity, nodeTag);
        Page page = (Page) nodeTag;
        App app = null;
        if (page != null) {
            app = page.getApp();
        }
        try {
            //merge data to pageContext
            try {
                // Both property updates are best effort: their exceptions are printed, and render
                // creation continues.
                if (page != null && !TRiverUrlUtils.isShop(page.getApp())) {
                    HashMap<String, String> extInfo = new HashMap<String, String>();
                    extInfo.put("miniAppBucketId", String.valueOf(TROrangeController.bucketId));
                    extInfo.put("isMiniApp", "true");
                    RVProxy.get(ITriverMonitorProxy.class).updatePageProperties(page.getPageContext().getActivity(), extInfo);
                }
                if (page != null && !TRiverUrlUtils.isShop(page.getApp())) {
                    HashMap<String, String> extInfo = new HashMap<String, String>();
                    extInfo.put("miniAppBucketId", String.valueOf(TROrangeController.bucketId));
                    extInfo.put("fromMiniApp", "true");
                    RVProxy.get(ITriverMonitorProxy.class).updateNextPageProperties(page.getPageContext().getActivity(), extInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The same empty tag object is reused for the start, authorize and success events.
            JSONObject createRenderTag = new JSONObject();
            if (createParams != null) {
                RemoteLogUtils.reportPageEvent("Triver/Runtime/Render", "CREATE_RENDER_START", TRiverUtils.getStartParamsTraceId(createParams.startParams), page, createRenderTag);
            }
            if (page != null && this.downgraderRuntimeTimer != null) {
                this.downgraderRuntimeTimer.scheduleDowngradeCheck(page.getApp());
            }
            if (TRiverUtils.isAuthorizeSettingUrl(page.getOriginalURI())) {
                // 授权设置页面
                if (createParams != null) {
                    RemoteLogUtils.reportPageEvent("Triver/Runtime/Render", "CREATE_AUTHORIZE_RENDER", TRiverUtils.getStartParamsTraceId(createParams.startParams), page, createRenderTag);
                }

                // The config value defaults to "true"; any other stored value selects the older
                // AuthorizeSettingRender.
                String orangeSwitch = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("triver_common_config", "subscribeSwitch", "true");

                if ("true".equals(orangeSwitch)) {
                    return new AuthorizeSettingRenderNew(this, activity, (Page) nodeTag, createParams);
                }
                return new AuthorizeSettingRender(this, activity, (Page) nodeTag, createParams);
            }

            //read snapshot
            WMLTRWebView preloadedWebView = null;
            // Without an ISnapshotProxy the snapshot counts as absent, so the preload paths stay
            // open.
            boolean isSnapshotExist = false;
            try {
                ISnapshotProxy snapshotProxy = RVProxy.get(ISnapshotProxy.class);
                isSnapshotExist = snapshotProxy != null ? snapshotProxy.isSnapshotFileExist(page.getApp()) : false;

                // The AriverApp group always takes the common path, even for shop URLs; other
                // groups choose the shop path by URL.
                if ("AriverApp".equals(RVProxy.get(IEnvProxy.class).getAppGroup())) {
                    preloadedWebView = createRenderForCommon(page, isSnapshotExist);
                } else if (TRiverUrlUtils.isShop(page.getApp())) {
                    preloadedWebView = createRenderForShop(page, isSnapshotExist);
                } else {
                    preloadedWebView = createRenderForCommon(page, isSnapshotExist);
                }
            } catch (Exception e) {
                // A failure while picking the preloaded WebView is reported as a monitor error,
                // and the render is still built with whatever preloadedWebView held.
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("exception", e.toString());
                RVProxy.get(RVMonitor.class).error(null, "RV_PAGE_ABNORMAL", "小程序-白屏-Crash5", "createRenderForCommon", new HashMap<String, String>(), params);

            }
            // The success event and the renderStart point are best effort; their exceptions are
            // only logged as warnings.
            try {
                if (createParams != null) {
                    RemoteLogUtils.reportPageEvent("Triver/Runtime/Render", "CREATE_RENDER_SUCCESS", TRiverUtils.getStartParamsTraceId(createParams.startParams), page, createRenderTag);
                }
                LaunchMonitorData monitorData = LaunchMonitorUtils.getPageLaunchMonitorData(page);
                if (monitorData != null && !monitorData.containsKey("renderStart")) {
                    monitorData.addPoint("renderStart");
                }
            } catch (Exception e) {
                RVLogger.w(TAG, e.getMessage());
            }

            // Each render gets its own Handler, but all of them share the looper of the single
            // render-channel thread.
            return new WVRenderImpl(this, activity, (Page) nodeTag, createParams, preloadedWebView, new Handler(mRenderChannelThread.getLooper()));
        } catch (Throwable e) {
            ShopEngineDowngrader.downgradeApp(app, null);
            return null;
        }

    }

    /**
     * Allows render preload jobs, records the current app id, chooses a JSI or V8 worker, and
     * stores it in mWorker. Any exception is reported as a monitor error and downgrades the app.
     * The template snapshot extension on the active page is then told the worker started, whether
     * or not creation succeeded.
     */
    @Override
    public Worker createWorker(Context context, Node nodeTag, String workerId, String appId) {
        WVRenderPreLoadJob.setRenderAllowed(true);

        PreloadScheduler.currentAppId = appId;
        App app = nodeTag.bubbleFindNode(App.class);
        RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Worker", "register worker");

        try {
            LaunchMonitorData monitorData = LaunchMonitorUtils.getAppLaunchMonitorData(app);
            if (monitorData != null) {
                monitorData.addPoint("workerStart");
            }
            boolean forceUseV8Worker = TROrangeController.forceUseV8Worker(app);
            boolean orangeSwitch = TROrangeController.enableJsiWorker(app);
            boolean hasTRVJsi = TROrangeController.disableJsiWorker(app);
            boolean shopSwitch = TBShopOrangeController.enableShopJsiWorker(app);
            // JSI is chosen when the shop switch is on, or when the general switch is on with
            // neither force-V8 nor disable set. Example: general on, force-V8 on, shop off gives
            // V8; shop on gives JSI regardless of the others.
            if ((orangeSwitch && !forceUseV8Worker && !hasTRVJsi) || shopSwitch) {
                JSONObject workerCreateTag = new JSONObject();
                workerCreateTag.put("core", "JSI");
                RemoteLogUtils.reportAppEvent("Triver/Runtime/Worker", "CREATE_WORKER", TRiverUtils.getAppTraceId(app), app, workerCreateTag);

                RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Worker", "register worker ,use jsi worker");
                mWorker = createJSIWorker(app, appId, workerId);
                // monitorData is fetched again after the JSI path; the V8 path keeps the value
                // read before the switch checks.
                monitorData = LaunchMonitorUtils.getAppLaunchMonitorData(app);
            } else {
                JSONObject workerCreateTag = new JSONObject();
                workerCreateTag.put("core", "V8");
                RemoteLogUtils.reportAppEvent("Triver/Runtime/Worker", "CREATE_WORKER", TRiverUtils.getAppTraceId(app), app, workerCreateTag);
                RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Worker", "register worker ,use v8 worker , forceUseV8Worker = " + forceUseV8Worker);
                mWorker = createV8Worker(app, appId, workerId);
            }

            // The workerAppxLoaded point is added once per launch data and is skipped when the
            // data is missing.
            if (monitorData != null && !monitorData.containsKey("workerAppxLoaded")) {
                monitorData.addPoint("workerAppxLoaded");
            }

            // The same flag is also written into the app's scene bundle when the app and its
            // bundle exist.
            Bundle params = app != null ? app.getSceneParams() : null;
            if (params != null) {
                params.putBoolean("workerAppxLoaded", true);
            }
            RVProxy.get(ITriverMonitorProxy.class).addStagePerformance(app, "frameworkLoaded");

        } catch (Exception e) {
            Map<String, Object> params = new HashMap<String, Object>();
            RVProxy.get(RVMonitor.class).error(null, "RV_NATIVE_CUSTOM_ERROR", "Failed to initialize JSEngine.", "createWorker", new HashMap<String, String>(), params);
            ShopEngineDowngrader.downgradeApp(app, null);
        }
        // This runs even after a failure, in which case the returned mWorker is whatever it held
        // before: null on the first call.
        if (app != null) {
            Page page = app.getActivePage();
            if (page != null) {
                TemplateSnapshotPoint point = ExtensionPoint.as(TemplateSnapshotPoint.class).node(page).create();
                point.workerStart();
            }
        }

        return mWorker;
    }

    /**
     * Calls super.init, then reports through the callback. Success is immediate when the web core
     * is already ready. The AriverApp group fails at once; other groups block in waitForU4Core and
     * check again. Any exception from super.init or from reporting becomes a failure result.
     */
    @Override
    public void init(InitParams initParams, EngineInitCallback callback) {
        try {
            super.init(initParams, callback);
            JSONObject initEngineTag = new JSONObject();
            if ("AriverApp".equals(RVProxy.get(IEnvProxy.class).getAppGroup())) {
                initEngineTag.put("appType", "AriverApp");
            } else {
                initEngineTag.put("appType", "AliApp");
            }

            if (initParams != null) {
                RemoteLogUtils.reportEventWithAppId("Triver/Runtime/Render", "INIT_ENGINE_START", TRiverUtils.getStartParamsTraceId(initParams.startParams), getAppId(), initEngineTag);
            }
            if (WMLTRWebView.isU4Core()) {
                if (initParams != null) {
                    RemoteLogUtils.reportEventWithAppId("Triver/Runtime/Render", "INIT_ENGINE_SUCCESS", TRiverUtils.getStartParamsTraceId(initParams.startParams), getAppId(), initEngineTag);
                }
                callback.initResult(true, UC_INIT_SUCCESS);
            } else if ("AriverApp".equals(RVProxy.get(IEnvProxy.class).getAppGroup())) {
                callback.initResult(false, UC_INIT_FAIL);
                if (initParams != null) {
                    RemoteLogUtils.reportError("Triver/Runtime/Render", "INIT_ENGINE_FAIL", TRiverUtils.getStartParamsTraceId(initParams.startParams), getAppId(), UC_INIT_FAIL_CODE, UC_INIT_FAIL, initEngineTag);
                }
            } else {
                WMLTRWebView.waitForU4Core();
                // waitUCTime is added to the tag only in the waiting branch, so success and
                // failure reports after a wait carry it.
                initEngineTag.put("waitUCTime", TROrangeController.getWaitUCTime());
                if (WMLTRWebView.isU4Core()) {
                    if (initParams != null) {
                        RemoteLogUtils.reportEventWithAppId("Triver/Runtime/Render", "INIT_ENGINE_SUCCESS", TRiverUtils.getStartParamsTraceId(initParams.startParams), getAppId(), initEngineTag);
                    }
                    callback.initResult(true, UC_INIT_SUCCESS);
                } else {
                    if (initParams != null) {
                        RemoteLogUtils.reportError("Triver/Runtime/Render", "INIT_ENGINE_FAIL", TRiverUtils.getStartParamsTraceId(initParams.startParams), getAppId(), UC_INIT_FAIL_CODE, UC_INIT_FAIL, initEngineTag);
                    }
                    callback.initResult(false, UC_INIT_FAIL);
                }
            }
        } catch (Exception e) {
            callback.initResult(false, UC_INIT_FAIL);
        }
    }

    @Override
    public void setup(Bundle bundle, Bundle bundle1, EngineSetupCallback engineSetupCallback) {

    }

    /**
     * Destroys the worker before super.onDestroy, then quits the render-channel thread and stops
     * the downgrade timer. quitSafely is used on API 18 and above, which still lets messages
     * already due be handled. Errors in this last part are logged, not rethrown.
     */
    @Override
    protected void onDestroy() {
        if (mWorker != null) {
            mWorker.destroy();
        }
        super.onDestroy();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                this.mRenderChannelThread.quitSafely();
            } else {
                this.mRenderChannelThread.quit();
            }
            if (this.downgraderRuntimeTimer != null) {
                this.downgraderRuntimeTimer.stopTimer();
            }
        } catch (Throwable e) {
            RVLogger.e("mRenderChannelThread quit error", e);
        }
    }

    @Override
    public String getInstanceId() {
        return null;
    }

    @Override
    public boolean isReady() {
        return false;
    }
}
