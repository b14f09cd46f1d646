/*
 * Adds monitoring around the native API calls that a V8 worker's JS code makes, and then always
 * hands control back to the base handler. The hook i only acts on watchShake: it maps the sensor
 * flags in the call to an on/off event name and commits a JSAPI point. The hook j gets the call's
 * result and decides success from its "error" field. It then resolves a more specific API name and
 * sends alarms, JSAPI points, plugin-load cost and business monitoring. Alarms are limited to a
 * whitelist that is read lazily from config into monitorApiList and kept for the life of the
 * handler.
 */
package com.alibaba.triver.triver_worker.v8worker;

import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.legacy.v8worker.JsApiHandler;
import com.alibaba.ariver.legacy.v8worker.V8Worker;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.appmonitor.TriverLaunchPointer;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.kit.api.proxy.ITriverAppMonitorProxy;
import com.alibaba.triver.kit.api.proxy.ITriverMonitorProxy;
import com.alibaba.triver.kit.api.proxy.ITriverToolsProxy;
import com.alibaba.triver.kit.api.utils.CommonUtils;

import java.util.Map;

/**
 * JsApiHandler that adds Triver monitoring of JSAPI calls.
 */
public class TRJsApiHandler extends JsApiHandler {

    /**
     * Whitelist of API names that raise major alarms. Null means it has not been loaded yet. It
     * stays null, and the config lookup repeats on each check, while the "triver_important_config"
     * group itself is null.
     */
    private JSONArray monitorApiList = null;

    public TRJsApiHandler(App app, V8Worker worker) {
        super(app, worker);
    }

    /**
     * Fallback whitelist. The list must already be non-null; both callers assign a new JSONArray
     * just before calling this.
     */
    private void addDefaultMonitorApis() {
        monitorApiList.add("chooseAddress");
        monitorApiList.add("addToCart");
        monitorApiList.add("favorShop");
        monitorApiList.add("checkShopFavoredStatus");
        monitorApiList.add("checkGoodsCollectedStatus");
        monitorApiList.add("unCollectGoods");
    }

    /**
     * Commits a failed major-API alarm, but only for whitelisted names. A null page gives a null
     * app. Exceptions are logged so that monitoring cannot break the call flow.
     */
    private void reportFailureAlarm(Page page, String apiName, String errorCode, String errorMsg, JSONObject params) {
        try {
            if (isMonitoredApi(apiName)) {
                App app = (page != null)?page.getApp():null;
                RVProxy.get(ITriverAppMonitorProxy.class).commitMajorAPIAlarm(false, app, apiName, errorCode, errorMsg, params);
            }
        } catch (Exception e) {
            RVLogger.e("TRJsApiHandler", e);
        }
    }

    /**
     * Success counterpart of reportFailureAlarm: the same whitelist check, with a null error code
     * and message.
     */
    private void reportSuccessAlarm(Page page, String apiName, JSONObject params) {
        try {
            if (isMonitoredApi(apiName)) {
                App app = (page != null)?page.getApp():null;
                RVProxy.get(ITriverAppMonitorProxy.class).commitMajorAPIAlarm(true, app, apiName, null, null, params);
            }
        } catch (Exception e) {
            RVLogger.e("TRJsApiHandler", e);
        }
    }

    /**
     * Reports the total cost of loading a plugin. There are no null checks here, so a missing
     * "param" or "plugin" throws, and the catch in j logs it.
     */
    private void trackDynamicPluginCost(JSONObject params, Page page, long timeCost, String errorCode, String errorMsg, boolean isSuccess) {
        JSONObject args = new JSONObject();
        String paramStr = params.getJSONObject("param").getString("plugin");
        String[] paamArr = paramStr.split("@");
        String pluginId = paamArr[0];
        String version = paamArr.length > 1?paamArr[1]:"*";
        args.put("pluginId", pluginId);
        args.put("pluginVersion", version);
        args.put("timeCost", Long.valueOf(timeCost));
        if (page != null && page.getApp() != null) {
            // Adds the entries that CommonUtils.n returns for the app, but only when both the page
            // and its app exist.
            args.putAll(CommonUtils.n(page.getApp()));
        }
        RVProxy.get(ITriverAppMonitorProxy.class).trackAlarm(isSuccess , "Triver",
                "DynamicPluginTotal", errorCode, errorMsg, args.toString());
    }

    /**
     * 判断该 API 是否在监控白名单内
     */
    private boolean isMonitoredApi(String apiName) {
        // Loads the whitelist on the first check only. Once it is set, later checks reuse it
        // without reading config again.
        if (monitorApiList == null) {
            Map<String, String> configMap = RVProxy.get(IConfigProxy.class).getConfigsByGroup("triver_important_config");
            if (configMap != null) {
                String monitorAPIListStr = configMap.get("monitorAPIList");
                if (!TextUtils.isEmpty(monitorAPIListStr)) {
                    try {
                        // A valid JSON array replaces the defaults entirely, so a config value of
                        // "[]" monitors nothing. A parse failure falls back to the defaults.
                        monitorApiList = JSON.parseArray(monitorAPIListStr);
                    } catch (Exception e) {
                        RVLogger.e("TRJsApiHandler", "parse monitorAPIList error, use default white list", e);
                        monitorApiList = new JSONArray();
                        addDefaultMonitorApis();
                    }
                } else {
                    // A missing or empty "monitorAPIList" key also falls back to the defaults.
                    monitorApiList = new JSONArray();
                    addDefaultMonitorApis();
                }
            }
        }
        // The list is still null here only when the config group was null; then nothing is
        // monitored on this call.
        if (monitorApiList != null) {
            return monitorApiList.contains(apiName);
        }
        return false;
    }

    /**
     * Resolve the real api name by calling parameter.
     */
    private String resolveRealApiName(String apiName, JSONObject params) {
        // Maps generic navigation and internal calls to the operation they really perform.
        // Examples: a pushWindow with param.closeAllWindow true becomes "reLaunch"; one with only
        // closeCurrentWindow true becomes "redirectTo". When both are true, "reLaunch" wins
        // because it is checked first. Any other input, or an exception (logged), returns apiName
        // unchanged.
        if (apiName != null && params != null) {
            try {
                if (TextUtils.equals(apiName, "pushWindow")) {
                    if (params.containsKey("param")
                            && params.getJSONObject("param") != null) {
                        JSONObject param = params.getJSONObject("param");
                        if (param.containsKey("closeAllWindow")
                                && param.getBoolean("closeAllWindow")) {
                            return "reLaunch";
                        }
                        if (param.containsKey("closeCurrentWindow")
                                && param.getBoolean("closeCurrentWindow")) {
                            return "redirectTo";
                        }
                    }
                } else if (TextUtils.equals(apiName, "switchTab")) {
                    // Unlike pushWindow, switchTab reads "recreate" from the top level of params,
                    // not from "param".
                    if (params.containsKey("recreate")
                            && params.getBoolean("recreate")) {
                        return "reLaunch";
                    }
                } else if (TextUtils.equals(apiName, "internalAPI")) {
                    // internalAPI with {"method":"loadPlugin"} resolves to "loadPlugin". An empty
                    // method keeps "internalAPI".
                    if (params.containsKey("method")) {
                        String method = params.getString("method");
                        if (!TextUtils.isEmpty(method)) {
                            return method;
                        }
                    }
                }
            } catch (Exception e) {
                RVLogger.e("TRJsApiHandler", e);
            }
        }
        return apiName;

    }

    @Override
    protected void i(long startTime, NativeCallContext callContext) {
        try {
            String apiName = callContext.getName();
            // Only watchShake gets extra handling in this hook; every other API goes straight to
            // super.i.
            if (TextUtils.equals(apiName, "watchShake")) {
                Render render = callContext.getRender();
                JSONObject data = callContext.getParams();
                Page page = (render.getPage() instanceof Page) ? (Page) render.getPage() : null;
                String monitorType = null;
                // The keys are checked in the order gyroscope, accelerometer, compass, and the
                // first key present decides. For example,
                // {"monitorAccelerometer":true,"monitorCompass":false} gives
                // "onAccelerometerChange". With none of the keys, nothing is committed.
                if (data.containsKey("monitorGyroscope") && data.getBoolean("monitorGyroscope")) {
                    monitorType = "onGyroscopeChange";
                } else if (data.containsKey("monitorGyroscope") && !data.getBoolean("monitorGyroscope")) {
                    monitorType = "offGyroscopeChange";
                } else if (data.containsKey("monitorAccelerometer") && data.getBoolean("monitorAccelerometer")) {
                    monitorType = "onAccelerometerChange";
                } else if (data.containsKey("monitorAccelerometer") && !data.getBoolean("monitorAccelerometer")) {
                    monitorType = "offAccelerometerChange";
                } else if (data.containsKey("monitorCompass") && data.getBoolean("monitorCompass")) {
                    monitorType = "onCompassChange";
                } else if (data.containsKey("monitorCompass") && !data.getBoolean("monitorCompass")) {
                    monitorType = "offCompassChange";
                }
                if (monitorType != null && page != null) {
                    TriverLaunchPointer.Builder builder = TriverLaunchPointer.a();
                    builder.c(page.getApp());
                    builder.n(page.getApp() != null ? page.getApp().getStartParams() : null);
                    builder.m("JSAPI");
                    // A rate of 1.0 marks the point as a success; j uses 0.0 for failures.
                    builder.o(1.0d);
                    TriverLaunchPointer pointer = builder.a();
                    RVProxy.get(ITriverAppMonitorProxy.class).commitTriverJSAPI(pointer, monitorType, 0.0d ,"");
                    // The flow log is written only while the tools proxy reports that tools are
                    // open.
                    if (RVProxy.get(ITriverToolsProxy.class).isToolsOpen()){
                        RVProxy.get(RVMonitor.class).flowLog("WORKER_API_SUCCESS", callContext.getId()+"____"+apiName+"____"+data+"____"+render.getCurrentUri()+"____TimeCost="+(System.currentTimeMillis()-startTime),"Api",render != null && render.getAppId() != null?render.getAppId():"",page.getPageURI(),null);
                    }
                }
            }
        } catch (Throwable throwable) {
            RVLogger.e("TRJsApiHandler", throwable);
        }
        // Runs after the monitoring and after any exception it caught, so the base handling of the
        // call always happens.
        super.i(startTime, callContext);
    }

    @Override
    protected void j(long startTime, NativeCallContext callContext, JSONObject result) {
        try {
            Render render = callContext.getRender();
            String apiName = callContext.getName();
            JSONObject data = callContext.getParams();
            Page page = null;
            if (render.getPage() instanceof Page) {
                page = (Page)render.getPage();
            }
            // Reads the error code with a default of 0, so a result without "error" counts as code
            // 0.
            int error = JSONUtils.getInt(result, "error", 0);
            boolean success = false;
            // A present "error" means success only when it reads as the integer 0. If getInteger
            // throws or the value cannot be unboxed, success stays false. So {"error":0} succeeds
            // and a non-numeric "error" fails, while no "error" key at all succeeds.
            if (result.containsKey("error")) {
                try {
                    success = result.getInteger("error") == 0;
                } catch (Exception e) {
                    //do nothing
                }
            } else {
                success = true;
            }
            // Measured once, so the flow log, the plugin cost and CommonUtils.P all get the same
            // duration.
            long timeCost = System.currentTimeMillis() - startTime;
            if (error != 0 || !success) {
                // The resolved name is used for the alarm, the JSAPI point and CommonUtils.P,
                // while the flow log keeps the raw callContext name.
                String realApiName = resolveRealApiName(callContext.getName(), data);
                String errorMsg = JSONUtils.getString(result, "errorMessage", "UNKNOWN");
                // The code is passed as a string, so error 11 becomes "11". The message defaults
                // to "UNKNOWN".
                reportFailureAlarm(page, realApiName, "" + error, errorMsg, data);
                if (RVProxy.get(ITriverToolsProxy.class).isToolsOpen() && page != null) {
                    RVProxy.get(RVMonitor.class).flowLog("WORKER_API_FAILED", callContext.getId() + "____" + apiName + "____" + data + "____" + page.getPageURI() + "____TimeCost=" + timeCost, "Api", render.getAppId() != null ? render.getAppId() : "", page.getPageURI(), result);
                }
                if (page != null) {
                    TriverLaunchPointer.Builder builder = TriverLaunchPointer.a();
                    builder.c(page.getApp());
                    builder.n(page.getApp() != null ? page.getApp().getStartParams() : null);
                    builder.m("JSAPI");
                    // A failure point carries rate 0.0, the numeric error as its value, and the
                    // full result JSON as its message.
                    builder.o(0.0d);
                    TriverLaunchPointer pointer = builder.a();
                    RVProxy.get(ITriverAppMonitorProxy.class).commitTriverJSAPI(pointer, realApiName, (double)error ,result.toJSONString());
                }
                // Plugin cost is tracked only for internalAPI calls whose method is "loadPlugin".
                // The error message falls back to the result's "message" field.
                if (TextUtils.equals(apiName, "internalAPI") && data != null && data.containsKey("method") && TextUtils.equals(data.getString("method"), "loadPlugin")) {
                    trackDynamicPluginCost(data, page, timeCost, result.getString("error"), JSONUtils.getString(result, "errorMessage", result.getString("message")), false);
                }
                CommonUtils.P(callContext, data, page, timeCost, realApiName, result.getString("error"), JSONUtils.getString(result, "errorMessage", result.getString("message")));
            } else {
                String realApiName = resolveRealApiName(callContext.getName(), data);
                reportSuccessAlarm(page, realApiName, data);
                if (RVProxy.get(ITriverToolsProxy.class).isToolsOpen() && page != null) {
                    // Like the failure branch, this is logged only when the page is non-null, so
                    // the page null checks in this line never take their fallback.
                    RVProxy.get(RVMonitor.class).flowLog("WORKER_API_SUCCESS", callContext.getId()+"____"+apiName+"____"+data+"____"+render.getCurrentUri()+"____TimeCost="+timeCost,"Api",render != null && render.getAppId() != null?render.getAppId():"", page != null?page.getPageURI():"", result);
                }
                if (page != null) {
                    TriverLaunchPointer.Builder builder = TriverLaunchPointer.a();
                    builder.c(page.getApp());
                    builder.n(page.getApp() != null ? page.getApp().getStartParams() : null);
                    builder.m("JSAPI");
                    builder.o(1.0d);
                    TriverLaunchPointer pointer = builder.a();
                    // Here error is 0, so the success point carries value 0.0 and an empty
                    // message.
                    RVProxy.get(ITriverAppMonitorProxy.class).commitTriverJSAPI(pointer, realApiName, (double)error ,"");
                }
                if (TextUtils.equals(apiName, "internalAPI") && data != null && data.containsKey("method") && TextUtils.equals(data.getString("method"), "loadPlugin")) {
                    trackDynamicPluginCost(data, page, timeCost, null, null, true);
                }
                CommonUtils.P(callContext, data, page, timeCost, realApiName, null, null);
                // Business monitoring gets the resolved name and the result, and runs only for
                // successful calls.
                RVProxy.get(ITriverMonitorProxy.class).monitorBusiness(data, realApiName, page, result);
            }
        } catch (Throwable throwable) {
            RVLogger.e("TRJsApiHandler", throwable);
        }
        // As in i, the base handler runs after the monitoring whether or not the monitoring threw.
        super.j(startTime, callContext, result);
    }
}
