/*
 * Runs a mini app's JavaScript worker on the JSI/V8 engine by extending V8Worker with launch
 * monitoring, script resource storage and native-plugin wiring. The App is held locally and pushed
 * to the JS API handler and the import-scripts callback whenever updateApp swaps it. Before
 * startup parameters are injected, doInjectStartupParamsAndPushWorker may register a plugin
 * delegate and start the engine by reflection. beforeAppXExecute injects the client extend config
 * once per instance. executeJavaScript wraps the base execution with perf logs and reports an
 * error when a known worker resource arrives empty.
 */
package com.alibaba.triver.triver_worker.v8worker.jsi;

import android.os.Bundle;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.ariver.v8worker.ImportScriptsCallback;
import com.alibaba.ariver.v8worker.JsApiHandler;
import com.alibaba.ariver.v8worker.V8Proxy;
import com.alibaba.ariver.v8worker.V8Worker;
import com.alibaba.jsi.standard.JSContext;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorUtils;
import com.alibaba.triver.kit.api.monitor.IPerformanceAndErrorTracker;
import com.alibaba.triver.kit.api.orange.TROrangeController;
import com.alibaba.triver.kit.api.utils.FileUtils;
import com.alibaba.triver.kit.api.utils.TRiverUrlUtils;
import com.alibaba.triver.kit.api.utils.TRiverUtils;
import com.alibaba.triver.trace.RemoteLogUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public class TRVJSIWorker extends V8Worker {
    private App app;
    /**
     * Set after the first injection so repeated beforeAppXExecute calls do not inject the config
     * again.
     */
    private boolean clientConfigInjected = false;
    /**
     * Volatile so a value set through setPreload on one thread is visible to the thread that reads
     * it in preloadPrefetchJs.
     */
    private volatile boolean preload = false;
    /**
     * ConcurrentHashMap rejects null keys and values, which is why putResource, getResource and
     * hasResource all guard against null first.
     */
    private Map<String, String> resourceMap = new ConcurrentHashMap<>();
    private int stage = 0;
    protected String scriptUrl;

    public TRVJSIWorker(App app, String str, @Nullable List<PluginModel> list, @Nullable HandlerThread handlerThread, CountDownLatch countDownLatch) {
        super(app, str, list, handlerThread, countDownLatch);
        this.app = app;
    }

    /**
     * Trims the name and skips null or blank results; the Set removes duplicates.
     */
    private void addIfNotEmpty(Set<String> set, String str) {
        String trim = str != null ? str.trim() : null;
        if (!TextUtils.isEmpty(trim)) {
            set.add(trim);
        }
    }

    /**
     * Registers the delegate only when native plugins are enabled for the app. onInitPlugins asks
     * V8Proxy for the plugin names, suffixes each with "_jsi", removes duplicates and sets the
     * global nativePluginsInited flag. For example, ["canvas","canvas"] becomes ["canvas_jsi"].
     * The HashSet does not keep the input order, and the method returns null when there is no app
     * id or no names.
     */
    private void registerPluginDelegate(App app2) {
        if (app2 != null && TROrangeController.isNativePluginEnabled(app2)) {
            setV8PluginDelegate(new V8Worker.V8NativePluginDelegate() {
                @Override
                public void onPreLoadPlugins(String str, String str2, String[] strArr) {
                    RVLogger.d("[FCanvas] V8NativePluginDelegate#onPreLoadPlugins : " + Arrays.toString(strArr));
                }

                @Override
                @Nullable
                public String[] onInitPlugins(V8Worker v8Worker, Bundle bundle) {
                    String appId = v8Worker.getAppId();
                    if (!TextUtils.isEmpty(appId)) {
                        String[] v8PluginNameList = RVProxy.get(V8Proxy.class).getV8PluginNameList(appId, bundle);
                        if (v8PluginNameList != null && v8PluginNameList.length > 0) {
                            Set<String> hashSet = new HashSet<>();
                            for (String str : v8PluginNameList) {
                                TRVJSIWorker.this.addIfNotEmpty(hashSet, str + "_jsi");
                            }
                            if (!hashSet.isEmpty()) {
                                String[] strArr = (String[]) hashSet.toArray(new String[0]);
                                TROrangeController.nativePluginsInited = true;
                                RVLogger.d("[FCanvas] V8NativePluginDelegate#onInitPlugins success: " + Arrays.toString(strArr));
                                return strArr;
                            }
                        }
                    }
                    return null;
                }
            });
            RVLogger.d("[FCanvas] setV8PluginDelegate success");
        }
    }

    /**
     * The override of onAlipayJSBridgeReady below is empty, so this method is the route that
     * reaches the base implementation.
     */
    public void AlipayJSBridgeReady() {
        super.onAlipayJSBridgeReady();
    }

    /**
     * The handler and callback were created by the factory methods with the previous app, so they
     * must be repointed to keep every component on the same App.
     */
    @Override
    public void updateApp(App app2) {
        super.updateApp(app2);
        this.app = app2;
        if (getJsApiHandler() != null) {
            getJsApiHandler().setApp(app2);
        }
        if (getImportScriptsCallback() != null) {
            getImportScriptsCallback().setApp(app2);
        }
    }

    /**
     * Runs only for a worker marked as preloaded with worker preload enabled. The prefetch script
     * URL comes from the worker URL, for example a URL ending in /index.worker.js becomes one
     * ending in /prefetch.js. The script is imported into the app JS context, or into the worker's
     * own context when that is absent.
     */
    public void preloadPrefetchJs() {
        if (isPreload() && TROrangeController.isWorkerPreloadEnabled()) {
            String workerUrl = getWorkerUrl(this.app);
            RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Worker", "worker code preload");
            App app2 = this.app;
            if (app2 != null && TROrangeController.isPrefetchEnabled(app2) && workerUrl != null) {
                JSContext context = getAppJsContext();
                if (context == null) {
                    context = getJsContext();
                }
                if (context != null) {
                    importScript(workerUrl.replace("index.worker.js", "prefetch.js"), context);
                    RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Prefetch", "do Prefetch Js");
                }
            }
        }
    }

    @Override
    public ImportScriptsCallback createImportScriptsCallback(App app2, V8Worker v8Worker) {
        return new TRImportScriptCallback(app2, v8Worker);
    }

    public int getStage() {
        return this.stage;
    }

    @Override
    public JsApiHandler createJsApiHandler() {
        return new TRJsApiHandler(this.app, this);
    }

    public String getResource(String str) {
        if (str == null) {
            return null;
        }
        return this.resourceMap.get(str);
    }

    public String getScriptUrl() {
        return this.scriptUrl;
    }

    public boolean hasResource(String str) {
        if (str == null) {
            return false;
        }
        return this.resourceMap.containsKey(str);
    }

    public void setStage(int i) {
        this.stage = i;
    }

    /**
     * Perf logs bracket the base execution only for named scripts.
     */
    @Override
    public void executeJavaScript(String str, String str2, JSContext jSContext) {
        String str3;
        String str4;
        if (!TextUtils.isEmpty(str2)) {
            RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Worker", "Start Execute JavaScript: " + str2);
        }
        super.executeJavaScript(str, str2, jSContext);
        if (!TextUtils.isEmpty(str2)) {
            RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Worker", "End Execute JavaScript: " + str2);
        }
        // An empty script for a known worker resource means the page will stay blank
        if (!TextUtils.isEmpty(str2) && TextUtils.isEmpty(str)) {
            // The error code has a short or long form depending on useShortErrorCode; for example,
            // an empty index.worker.js gives "-11" or "-600011". An empty appx script with no
            // bound app is tagged separately with "-10000". The name in str4 only decides whether
            // a report is sent; only the code is reported.
            if (str2.contains("hybrid.miniapp.example/__plugins__")) {
                str3 = TRiverUrlUtils.useShortErrorCode(getBoundApp()) ? "-10" : "-600010";
                str4 = "pluginNull";
            } else if (str2.contains("index.worker.js")) {
                str3 = TRiverUrlUtils.useShortErrorCode(getBoundApp()) ? "-11" : "-600011";
                str4 = "appJSNull";
            } else if (str2.contains("af-appx.worker.min.js")) {
                if (getBoundApp() == null) {
                    str4 = "workerPreloadAppxNull";
                    str3 = "-10000";
                } else {
                    str3 = TRiverUrlUtils.useShortErrorCode(getBoundApp()) ? "-12" : "-600012";
                    str4 = "appxNull";
                }
            } else {
                // Any other URL leaves both values empty, so nothing is reported.
                str3 = "";
                str4 = str3;
            }
            if (!TextUtils.isEmpty(str4)) {
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("resourceUrl", str2);
                RVProxy.get(RVMonitor.class).error(null, "RV_NATIVE_CUSTOM_ERROR", str3, "Worker 页面资源丢失，页面白屏", new HashMap<>(), hashMap);
            }
        }
    }

    public void putResource(String str, String str2) {
        if (str != null && str2 != null) {
            this.resourceMap.put(str, str2);
        }
    }

    public void setScriptUrl(String str) {
        this.scriptUrl = str;
    }

    @Override
    public String getUserAgent() {
        return super.getUserAgent();
    }

    public String getWorkerUrl(App app2) {
        String str;
        AppModel appModel = app2.getData(AppModel.class);
        if (appModel == null) {
            return null;
        }
        String vhost = appModel.getAppInfoModel().getVhost();
        String workerId = getWorkerId();
        if (workerId != null) {
            return workerId;
        }
        if (vhost.startsWith("https://")) {
            str = vhost + "/index.worker.js";
        } else {
            str = "https://" + vhost + "/index.worker.js";
        }
        setWorkerId(str);
        return str;
    }

    /**
     * Left empty so calls through this override skip the base behavior; AlipayJSBridgeReady above
     * reaches the base implementation explicitly.
     */
    @Override
    public void onAlipayJSBridgeReady() {
    }

    @Override
    protected void beforeAppXExecute() {
        // The base preparation runs first, then the client config is injected into the worker's JS
        // context.
        super.beforeAppXExecute();
        if (!this.clientConfigInjected) {
            injectScript(FileUtils.getClientExtendConfig(), "Inject CLIENT_EXTEND_CONFIG", getJsContext());
            this.clientConfigInjected = true;
        }
    }

    @Override
    protected void doInjectStartupParamsAndPushWorker() {
        // The delegate must be set and the engine initialized before super runs, so plugins are
        // known when the base pushes the worker. initTriverEngine is a static no-arg method
        // invoked by reflection; if it fails, the error is logged and startup continues.
        if (this.app != null && TROrangeController.isNativePluginEnabled(this.app)) {
            registerPluginDelegate(this.app);
            try {
                Class.forName("com.alibaba.triver.TRiverSDK").getDeclaredMethod("initTriverEngine", new Class[0]).invoke((Object) null, new Object[0]);
                RVLogger.d("[FCanvas] try load v8 before native plugin register");
            } catch (Throwable th) {
                RVLogger.e("unexpected error: ", th);
            }
        }
        super.doInjectStartupParamsAndPushWorker();
    }

    /**
     * The base result is used unless the app is null or the base returns a "__plugin__"-prefixed
     * id. In that case a plugin host URL is built from str, for example "abc" gives
     * …/__plugins__/abc/index.worker.js, which is the pattern executeJavaScript classifies as
     * pluginNull.
     */
    @Override
    public String resolveWorkerUrl(String str) {
        App app2 = this.app;
        if (app2 != null) {
            String resolveWorkerUrl = super.resolveWorkerUrl(str);
            if (!resolveWorkerUrl.startsWith("__plugin__")) {
                return resolveWorkerUrl;
            }
        }
        return "https://hybrid.miniapp.example/__plugins__/" + str + "/index.worker.js";
    }

    public boolean isPreload() {
        return this.preload;
    }

    public void setPreload(boolean z) {
        this.preload = z;
    }

    @Override
    public void setRenderReady() {
        super.setRenderReady();
        LaunchMonitorData launchMonitorData = LaunchMonitorUtils.getLaunchMonitorData(this.app);
        // The containsKey check keeps only the first renderReady point when this is called more
        // than once.
        if (launchMonitorData != null && !launchMonitorData.containsKey("renderReady")) {
            launchMonitorData.addPoint("renderReady");
        }
    }

    @Override
    public void terminate() {
        super.terminate();
        // Reported after the base teardown, tagged with the app's log info.
        RemoteLogUtils.reportAppEvent("Triver/Runtime/Worker", "WORKER_DESTROY", TRiverUtils.getAppLogInfo(this.app), this.app, null);
    }
}
