/*
 * Intercepts JSAPI calls coming from a V8 worker and wraps them with monitoring. While no App is
 * attached, l answers a few calls itself and records the other API names; once t attaches an App,
 * calls go to the parent handler. After each native call, s decides success from the response's
 * error field and normalises the API name with resolveApiName. It then reports to the monitor
 * proxies, including major-API alarms gated by a config-driven list that is loaded lazily. r adds
 * a report for watchShake. Both hooks always finish by calling the parent implementation.
 */
package com.alibaba.triver.triver_worker.v8worker.jsi;

import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.SendToWorkerCallback;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.v8worker.JsApiHandler;
import com.alibaba.ariver.v8worker.V8Worker;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.appmonitor.TriverLaunchPointer;
import com.alibaba.triver.kit.api.idePanel.IDEPanelUtils;
import com.alibaba.triver.kit.api.monitor.IPerformanceAndErrorTracker;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.kit.api.proxy.ITriverAppMonitorProxy;
import com.alibaba.triver.kit.api.proxy.ITriverMonitorProxy;
import com.alibaba.triver.kit.api.proxy.ITriverToolsProxy;
import com.alibaba.triver.kit.api.systemInfo.SystemInfoUtil;
import com.alibaba.triver.kit.api.utils.CommonUtils;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TRJsApiHandler extends JsApiHandler {

    private static final String TAG = "TRJsApiHandler";

    /**
     * Names of APIs seen by l while no App was attached, minus ignoredApiNames. It is per
     * instance, has no duplicates, and is handed out live by getRecordedApis.
     */
    private Set<String> recordedApis = new HashSet<>();

    /**
     * Set by the constructor and replaced by t. While it is null, l handles calls locally instead
     * of delegating.
     */
    private App app;

    /**
     * Null means not loaded yet. isMonitorApi fills it on first use from config, or from the
     * built-in defaults.
     */
    private JSONArray monitorApiList = null;

    /**
     * Shared by all instances and filled once in the static block. These names are never added to
     * recordedApis.
     */
    private static Set<String> ignoredApiNames = new HashSet<String>();
    
    static {
        ignoredApiNames.add("getClientInfo");
        ignoredApiNames.add("getTinyLocalStorage");
        ignoredApiNames.add("getSystemInfo");
        ignoredApiNames.add("getConfig4Appx");
        ignoredApiNames.add("onAppPerfEvent");
        ignoredApiNames.add("getNetworkType");
        ignoredApiNames.add("originalRouteUrl");
        ignoredApiNames.add("handleLoggingAction");
        ignoredApiNames.add("remoteLog");
    }

    public TRJsApiHandler(App app, V8Worker v8Worker) {
        super(app, v8Worker);
        this.app = app;
    }

    /**
     * Returns whether apiName is in the major-API list. The list is built on the first call that
     * gets a non-null config group and is then reused. If the group itself is null, the list stays
     * null, this returns false, and the next call tries again.
     */
    private boolean isMonitorApi(String apiName) {
        if (monitorApiList == null) {
            Map<String, String> importantConfigs = RVProxy.get(IConfigProxy.class).getConfigsByGroup("triver_important_config");
            if (importantConfigs != null) {
                String value = importantConfigs.get("monitorAPIList");
                if (!TextUtils.isEmpty(value)) {
                    try {
                        // A successfully parsed config array replaces the defaults entirely;
                        // initDefaultMonitorApiList is not applied on this path.
                        monitorApiList = JSON.parseArray(value);
                    } catch (Exception e) {
                        RVLogger.e(TAG, "parse monitorAPIList error, use default white list", e);
                        // 出现异常也要添加默认list
                        monitorApiList = new JSONArray();
                        // The array is recreated before filling it, so a failed parse still leaves
                        // a usable default list rather than a null field.
                        initDefaultMonitorApiList();
                    }
                } else {
                    monitorApiList = new JSONArray();
                    // 也要初始化默认
                    initDefaultMonitorApiList();
                }
            }
        }
        // Plain membership test on the JSON array, so the match is exact and case-sensitive on the
        // resolved API name.
        if (monitorApiList != null) {
            return monitorApiList.contains(apiName);
        }
        return false;
    }

    /**
     * 根据一些情况处理apiName，加某些信息
     */
    private String resolveApiName(String originName, JSONObject param) {
        try {
            // Null inputs are passed through unchanged. Any exception while reading params also
            // falls back to originName through the catch below.
            if (originName == null || param == null) {
                return originName;
            }
            // pushWindow 带 closeAllWindow 时算 reLaunch，带 closeCurrentWindow 时算 redirectTo
            if (TextUtils.equals(originName, "pushWindow")) {
                // The flags live one level down, under param.param, not on param itself.
                if (param.containsKey("param") && param.getJSONObject("param") != null) {
                    JSONObject params = param.getJSONObject("param");
                    // closeAllWindow is checked first, so a call with both flags true resolves to
                    // reLaunch. For example,
                    // {"param":{"closeAllWindow":true,"closeCurrentWindow":true}} gives
                    // "reLaunch".
                    if (params.containsKey("closeAllWindow") && params.getBoolean("closeAllWindow")) {
                        return "reLaunch";
                    } else if (params.containsKey("closeCurrentWindow") && params.getBoolean("closeCurrentWindow")) {
                        return "redirectTo";
                    }
                    return originName;
                }
                return originName;
                // switchTab 在有recreate 为true的时候，切换到了reLaunch
            } else if (TextUtils.equals(originName, "switchTab")) {
                // Unlike pushWindow, the recreate flag is read directly from the top-level param.
                boolean recreate = param.containsKey("recreate");
                if (recreate && param.getBoolean("recreate")) {
                    return "reLaunch";
                } else {
                    return originName;
                }
                // 如果本身是internalAPI 又带了method参数，那么直接用method的名字
            } else if (TextUtils.equals(originName, "internalAPI")) {
                // For example, internalAPI with {"method":"loadPlugin"} resolves to "loadPlugin".
                // An empty or missing method keeps "internalAPI".
                if (param.containsKey("method")) {
                    String method = param.getString("method");
                    if (!TextUtils.isEmpty(method)) {
                        return method;
                    }
                }
                return originName;
            }

            return originName;
        } catch (Exception e) {
            RVLogger.e(TAG, e);
            return originName;
        }
    }

    /**
     * Must only be called after monitorApiList has been assigned a fresh array, since it appends
     * to the field directly.
     */
    private void initDefaultMonitorApiList() {
        monitorApiList.add("chooseAddress");
        monitorApiList.add("addToCart");
        monitorApiList.add("favorShop");
        monitorApiList.add("checkShopFavoredStatus");
        monitorApiList.add("checkGoodsCollectedStatus");
        monitorApiList.add("unCollectGoods");
    }

    /**
     * 失败的时候的重点报警
     */
    private void commitMajorApiFailureAlarm(Page page, String apiName, String errCode, String errMsg, JSONObject param) {
        // The gate uses the resolved name, so an internalAPI call is matched against the list by
        // its inner method name. Any failure in the lookup or report is logged and swallowed, so
        // reporting never breaks the API response path.
        try {
            if (isMonitorApi(apiName)) {
                App tApp = null;
                if (page != null) {
                    tApp = page.getApp();
                }
                
                ITriverAppMonitorProxy appMonitorProxy = RVProxy.get(ITriverAppMonitorProxy.class);
                // The app is taken from the page and may be null when no page is known; false
                // marks this as the failure variant of the same alarm.
                appMonitorProxy.commitMajorAPIAlarm(false, tApp, apiName, errCode, errMsg, param);
            }
        } catch (Exception e) {
            RVLogger.e(TAG, e);
        }
    }

    /**
     * 重点接口 成功埋点
     */
    private void commitMajorApiSuccessAlarm(Page page, String apiName, JSONObject param) {
        try {
            if (isMonitorApi(apiName)) {
                App tApp = null;
                if (page != null) {
                    tApp = page.getApp();
                }
                
                ITriverAppMonitorProxy appMonitorProxy = RVProxy.get(ITriverAppMonitorProxy.class);
                // Success variant: error code and message are passed as null.
                appMonitorProxy.commitMajorAPIAlarm(true, tApp, apiName, null, null, param);
            }
        } catch (Exception e) {
            RVLogger.e(TAG, e);
        }
    }

    // 动态插件加载耗时埋点
    private void trackDynamicPluginCost(JSONObject param, Page page, long elapsedTime, String error, String message, boolean success) {
        JSONObject t = new JSONObject();

        // Expects param.param.plugin to exist. If it is missing, the exception propagates to the
        // catch in s, which logs it and skips the rest of that reporting block.
        String plugin = param.getJSONObject("param").getString("plugin");
        String[] pluginInfoArray = plugin.split("@");
        String pluginId = pluginInfoArray[0];
        String pluginVersion = pluginInfoArray.length > 1? pluginInfoArray[1] : "*";
        t.put("pluginId", pluginId);
        t.put("pluginVersion", pluginVersion);
        t.put("timeCost", elapsedTime);
        if (page != null && page.getApp() != null) {
            t.putAll(CommonUtils.n(page.getApp()));
        }
        // The payload is sent as a JSON string that includes the elapsed time and, when a page app
        // exists, whatever CommonUtils.n returns for it.
        RVProxy.get(ITriverAppMonitorProxy.class).trackAlarm(success, "Triver", "DynamicPluginTotal", error, message, t.toString());
    }

    @Override
    protected void l(String method, JSONObject param, SendToWorkerCallback sendToWorkerCallback, String id, boolean sync) {
        // The local path runs only while no App is attached; after t assigns one, every call is
        // delegated to the parent.
        if (app == null) {
            String apiName = method;
            // internalApi的
            if ("internalAPI".equals(method)) {
                try {
                    // Here the inner name is read from param.data.method, whereas resolveApiName
                    // reads param.method. A failed read leaves apiName as "internalAPI".
                    apiName = param.getJSONObject("data").getString("method");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            
            // The name recorded is the inner method name for internalAPI, but the switch below
            // still tests the raw method.
            if (!ignoredApiNames.contains(apiName)) {
                recordedApis.add(apiName);
            }
            
            // Both diagnostic logs are sent only when CommonUtils.C() returns true. Their failures
            // are printed and ignored so the callback is still reached.
            if (CommonUtils.C()) {
                try {
                    RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("JSApiHandler", "preload worker , get api call : " + method + " param : " + param);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Only three methods get a built result. Every other method, including internalAPI, is
            // answered with a null callback.
            JSONObject callBack = null;
            if ("getSystemInfo".equals(method)) {
                String result = SystemInfoUtil.d(null);
                try {
                    // If the string from SystemInfoUtil.d cannot be parsed, callBack stays null
                    // and the caller receives null.
                    callBack = JSON.parseObject(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("getClientInfo".equals(method)) {
                callBack = SystemInfoUtil.b(null);
            } else if ("getTinyLocalStorage".equals(method)) {
                callBack = new JSONObject();
                callBack.put("data", "");
            }
            if (CommonUtils.C()) {
                try {
                    RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("JSApiHandler", "preload worker , get api call : " + method + " param : " + param + " result : " + callBack);
                    // param.toJSONString() throws if param is null; the surrounding catch keeps
                    // that from stopping the callback.
                    RVProxy.get(RVMonitor.class).flowLog("MessageChannel::w2r", param.toJSONString(), "Worker", "", "", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The callback is invoked exactly once on this path, synchronously, whatever the
            // method was.
            sendToWorkerCallback.onCallBack(callBack);
        } else {
            super.l(method, param, sendToWorkerCallback, id, sync);
        }
    }
    
    /**
     * watchShake 调用的埋点
     */
    @Override
    protected void r(long startTime, NativeCallContext context) {
        try {
            String apiName = context.getName();
            // Only watchShake gets extra reporting here; every other name goes straight to the
            // parent hook.
            if (TextUtils.equals(apiName, "watchShake")) {
                Render render = context.getRender();
                JSONObject param = context.getParams();
                Page page = null;
                // A render whose page is not a Page leaves page null, which suppresses the report
                // below.
                if (render.getPage() instanceof Page) {
                    page = (Page) render.getPage();
                }
                String methodName = null;
                // The first present key wins, in the order gyroscope, accelerometer, compass, so
                // {"monitorGyroscope":false,"monitorCompass":true} reports "offGyroscopeChange".
                // If none of the keys is present, methodName stays null and nothing is reported.
                if (param.containsKey("monitorGyroscope") && param.getBoolean("monitorGyroscope")) {
                    methodName = "onGyroscopeChange";
                } else if (param.containsKey("monitorGyroscope") && !param.getBoolean("monitorGyroscope")) {
                    methodName = "offGyroscopeChange";
                } else if (param.containsKey("monitorAccelerometer") && param.getBoolean("monitorAccelerometer")) {
                    methodName = "onAccelerometerChange";
                } else if (param.containsKey("monitorAccelerometer") && !param.getBoolean("monitorAccelerometer")) {
                    methodName = "offAccelerometerChange";
                } else if (param.containsKey("monitorCompass") && param.getBoolean("monitorCompass")) {
                    methodName = "onCompassChange";
                } else if (param.containsKey("monitorCompass") && !param.getBoolean("monitorCompass")) {
                    methodName = "offCompassChange";
                }
                if (methodName != null && page != null) {
                    TriverLaunchPointer.Builder builder = TriverLaunchPointer.a();
                    builder.c(page.getApp());
                    builder.n(page.getApp() != null ? page.getApp().getStartParams() : null);
                    builder.m("JSAPI");
                    builder.o(1.0);
                    TriverLaunchPointer pointer = builder.a();
                    // The watchShake call is reported under the derived sensor method name with
                    // 0.0 and an empty message, not under "watchShake".
                    RVProxy.get(ITriverAppMonitorProxy.class).commitTriverJSAPI(pointer, methodName, 0.0, "");
                    if (RVProxy.get(ITriverToolsProxy.class).isToolsOpen()) {
                        // The flow log is written only when the tools proxy reports the tools are
                        // open.
                        RVProxy.get(RVMonitor.class).flowLog("WORKER_API_SUCCESS", context.getId() + "____" + apiName + "____" + param + "____" + render.getCurrentUri()
                                + "____TimeCost=" + (System.currentTimeMillis() - startTime), "Api", render != null && render.getAppId() != null ? render.getAppId() : "",
                                page.getPageURI(), null);
                    }
                }
            }
        } catch (Throwable t) {
            RVLogger.e(TAG, t);
        }
        // Runs outside the try, so the parent hook is reached even when the reporting above
        // throws.
        super.r(startTime, context);
    }

    /**
     * AppService 环境JSAPI 调用完毕的埋点
     * API 耗时 上报埋点
     */
    @Override
    protected void s(long startTime, NativeCallContext context, JSONObject response, boolean sync) {
        try {
            Render render = context.getRender();
            String originApiName = context.getName();
            JSONObject param = context.getParams();
            Page page = null;
            if (render.getPage() instanceof Page) {
                page = (Page) render.getPage();
            }
            // error defaults to 0 when the field is absent, so the success test below needs both
            // this value and the success flag.
            int error = JSONUtils.getInt(response, "error", 0);
            boolean success = false;
            // A present "error" means success only if it reads as integer 0. A value that
            // getInteger cannot convert leaves success false. For example, {} and {"error":0}
            // succeed, while {"error":12} fails with error 12.
            if (response.containsKey("error")) {
                try {
                    if (response.getInteger("error") == 0) {
                        success = true;
                    }
                } catch (Exception e) {

                }
            } else {
                success = true;
            }
            long endTime = System.currentTimeMillis();
            long elapsedTime = endTime - startTime;
            
            String pluginId = context.getPluginId();
            String pluginVersion = null;
            // The plugin version is looked up only for calls made from a plugin; otherwise both
            // plugin fields are passed as null.
            if (!TextUtils.isEmpty(pluginId)) {
                pluginVersion = CommonUtils.v(pluginId, page);
            }

            String apiName = null;
            // On success, the major-API alarm is committed before the other reports, using the
            // resolved name.
            if (error == 0 && success) {
                apiName = resolveApiName(context.getName(), param);
                // 先提交APP 重点接口埋点
                commitMajorApiSuccessAlarm(page, apiName, param);
                if (RVProxy.get(ITriverToolsProxy.class).isToolsOpen() && page != null) {
                    RVProxy.get(RVMonitor.class).flowLog("WORKER_API_SUCCESS", context.getId() + "____" + originApiName + "____" + param + "____" + render.getCurrentUri()
                            + "____TimeCost=" + elapsedTime, "Api", render.getAppId() != null ? render.getAppId() : "", page != null ? page.getPageURI() : "", response);
                }

                if (page != null) {
                    TriverLaunchPointer.Builder builder = TriverLaunchPointer.a();
                    builder.c(page.getApp());
                    builder.n(page.getApp() != null ? page.getApp().getStartParams() : null);
                    builder.m("JSAPI");
                    builder.o(1.0);
                    builder.b("pluginId", pluginId);
                    builder.b("pluginVersion", pluginVersion);
                    TriverLaunchPointer pointer = builder.a();
                    // The per-API report uses the resolved name, so a pushWindow that closes all
                    // windows is counted as reLaunch.
                    RVProxy.get(ITriverAppMonitorProxy.class).commitTriverJSAPI(pointer, apiName, error, "");
                }

                // Plugin load timing is matched on param.method of the original internalAPI call,
                // and requires param.param.plugin to be present.
                if (TextUtils.equals(originApiName, "internalAPI") && param != null && param.containsKey("method")) {
                    if (TextUtils.equals(param.getString("method"), "loadPlugin")) {
                        trackDynamicPluginCost(param, page, elapsedTime, null, null, true);
                    }
                }

                // 常见API统一监控
                CommonUtils.P(context, param, page, elapsedTime, apiName, null, null);
                // Business monitoring runs only on the success path; the failure branch has no
                // counterpart.
                RVProxy.get(ITriverMonitorProxy.class).monitorBusiness(param, apiName, page, response);

            } else {
                // Failure is reached when error is non-zero or the error field cannot be read as
                // 0.
                apiName = resolveApiName(context.getName(), param);
                // 失败单独处理
                String errMsg = JSONUtils.getString(response, "errorMessage", "UNKNOWN");
                commitMajorApiFailureAlarm(page, apiName, error + "", errMsg, param);
                if (RVProxy.get(ITriverToolsProxy.class).isToolsOpen() && page != null) {
                    RVProxy.get(RVMonitor.class).flowLog("WORKER_API_FAILED", context.getId() + "____" + originApiName + "____" + param + "____" + page.getPageURI()
                            + "____TimeCost=" + elapsedTime, "Api", render.getAppId() != null ? render.getAppId() : "", page.getPageURI(), response);
                }
                if (page != null) {
                    TriverLaunchPointer.Builder builder = TriverLaunchPointer.a();
                    builder.c(page.getApp());
                    builder.n(page.getApp() != null ? page.getApp().getStartParams() : null);
                    builder.m("JSAPI");
                    builder.o(0.0);
                    builder.b("pluginId", pluginId);
                    builder.b("pluginVersion", pluginVersion);
                    TriverLaunchPointer pointer = builder.a();
                    // The failure report carries the whole response as JSON text, whereas success
                    // passes an empty string.
                    RVProxy.get(ITriverAppMonitorProxy.class).commitTriverJSAPI(pointer, apiName, error, response.toJSONString());
                }

                if (TextUtils.equals(originApiName, "internalAPI") && param != null && param.containsKey("method")) {
                    if (TextUtils.equals(param.getString("method"), "loadPlugin")) {
                        // The error and message are read as strings from the response, so a
                        // numeric error code is passed in its text form.
                        trackDynamicPluginCost(param, page, elapsedTime, response.getString("error"), response.getString("message"), false);
                    }
                }
                // 统一监控
                CommonUtils.P(context, param, page, elapsedTime, apiName, response.getString("error"), response.getString("message"));
            }
            try {
                // The panel log gets the original name, not the resolved one. Its own try keeps a
                // panel failure from being reported as a general failure.
                IDEPanelUtils.v(originApiName, elapsedTime, param, response, sync, startTime, endTime, "worker");
            } catch (Throwable ignore) {
                RVLogger.e(TAG, ignore);
            }
        } catch (Throwable e) {
            RVLogger.e(TAG, e);
        }
        // Always reached, even if the response was null or a report above threw, because the outer
        // catch logs and continues.
        super.s(startTime, context, response, sync);
    }
    
    @Override
    public void t(App app) {
        // The parent is updated first; assigning the field then switches l from local handling to
        // delegation.
        super.t(app);
        this.app = app;
    }
    
    /**
     * Returns the live set, not a copy, so later recordings through l appear in what callers
     * already hold.
     */
    public Set<String> getRecordedApis() {
        return recordedApis;
    }
}
