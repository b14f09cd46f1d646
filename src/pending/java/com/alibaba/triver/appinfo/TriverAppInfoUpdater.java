/*
 * Resolves app and plugin metadata for the container. updateApp turns an UpdateAppParam into
 * AppRequestParams: the main package id and version, the extra apps, whitelisted query values and
 * scene flags. It hands these to AppInfoCenter with an asynchronous callback. On failure that
 * callback tries, in order, the AppModel held by RVAppInfoManager for listed offline error codes,
 * then a synchronous AppInfoSimpleRequestClient call, before reporting an UpdateAppException.
 * updatePlugin asks PluginInfoCenter synchronously, saves a hit to RVPluginResourceManager, and
 * for listed error codes falls back to a cached or config-provided plugin model. The two static
 * list helpers read the "triver_white_list_config" group to widen built-in default lists.
 */
package com.alibaba.triver.appinfo;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.appinfo.IAppUpdater;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppCallback;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppException;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppParam;
import com.alibaba.ariver.resource.api.appinfo.UpdatePluginCallback;
import com.alibaba.ariver.resource.api.appinfo.UpdatePluginParam;
import com.alibaba.ariver.resource.api.models.AppInfoQuery;
import com.alibaba.ariver.resource.api.models.AppInfoScene;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.ariver.resource.api.proxy.RVAppInfoManager;
import com.alibaba.ariver.resource.api.proxy.RVPluginResourceManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.triver.appinfo.channel.AppInfoSimpleRequestClient;
import com.alibaba.triver.appinfo.channel.IAppInfoRequestClient;
import com.alibaba.triver.appinfo.channel.TriverAppModel;
import com.alibaba.triver.appinfo.core.AppInfoCallBack;
import com.alibaba.triver.appinfo.core.AppInfoCenter;
import com.alibaba.triver.appinfo.core.AppRequestParams;
import com.alibaba.triver.appinfo.core.PluginInfoCenter;
import com.alibaba.triver.appinfo.utils.AppInfoConfigUtils;
import com.alibaba.triver.appinfo.utils.AppInfoMonitorUtils;
import com.alibaba.triver.kit.api.network.CommonResponse;
import com.alibaba.triver.kit.api.orange.TROrangeController;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TriverAppInfoUpdater implements IAppUpdater {

    /**
     * Returns the error codes for which updateApp's onError serves a stored AppModel instead of
     * failing. The config key "offlineErrorCodeList" holds a JSON string array; parsed entries
     * come first and the five defaults are appended. The defaults alone are returned when the
     * group is null, the value is empty, or parsing yields null or throws. That default list comes
     * from Arrays.asList and is fixed-size, so callers must not add to it.
     */
    public static List<String> getOfflineErrorCodeList() {
        List<String> defaultErrorCodeList = Arrays.asList("ANDROID_SYS_NO_NETWORK", "ANDROID_SYS_NETWORK_ERROR", "ANDROID_SYS_MTOP_APICALL_ASYNC_TIMEOUT", "ANDROID_SYS_JSONDATA_PARSE_ERROR", "101");
        IConfigProxy configProxy = RVProxy.get(IConfigProxy.class);
        Map<String, String> config = configProxy.getConfigsByGroup("triver_white_list_config");
        if (config == null) {
            return defaultErrorCodeList;
        }
        String offlineErrorCode = config.get("offlineErrorCodeList");
        if (!TextUtils.isEmpty(offlineErrorCode)) {
            try {
                // The anonymous TypeReference subclass keeps the generic List<String> type for
                // fastjson. For example, a value of ["E1"] yields [E1, ANDROID_SYS_NO_NETWORK, …,
                // 101].
                List<String> result = JSON.parseObject(offlineErrorCode, new TypeReference<List<String>>() {
                });
                if (result != null) {
                    // Appending rather than replacing means config can only add codes, never
                    // remove a default.
                    result.addAll(defaultErrorCodeList);
                    return result;
                }
            } catch (Exception ex) {
                RVLogger.e("AppInfoCenter", "getOfflineErrorCode parse error", ex);
            }
        }
        return defaultErrorCodeList;
    }

    /**
     * 查询离线的插件包
     */
    private static PluginModel loadPluginModelWithFallback(String pluginId,
                                                                      String requiredVersion, String hostAppId) {
        // Tries the plugin cache first and only then the config-provided model; the type string
        // feeds the debug log alone. Each outcome is committed to the plugin-backup monitor, and a
        // miss is committed with BACKUP_FAILED. updatePlugin calls this only after the network
        // request failed with a backup-listed error code.
        PluginModel result = PluginInfoCenter.getCachedPluginModel(pluginId, requiredVersion);
        String type = "cache";
        if (result == null) {
            type = "orange";
            result = AppInfoConfigUtils.getPluginModelFromConfig(pluginId, requiredVersion);
        }
        if (result != null) {
            RVLogger.d("AppInfoCenter", "request pluginModel from " + type);
            AppInfoMonitorUtils.commitPluginBackup(true, pluginId, requiredVersion, hostAppId, null, null);
        } else {
            RVLogger.d("AppInfoCenter", "request pluginModel from local failed");
            AppInfoMonitorUtils.commitPluginBackup(false, pluginId, requiredVersion, hostAppId, "BACKUP_FAILED", "can't match local backup");
        }
        return result;
    }

    /**
     * 请求参数白名单，不在此名单的请求参数将被过滤；返回 null 时不过滤
     */
    public static List<String> getRequestParamsList() {
        // A null return tells updateApp to keep every key, so disabling the filter passes all
        // query or extras values through.
        if (TROrangeController.disableRequestParamsFilter()) return null;

        List<String> defaultParamsList = Arrays.asList("nbsn", "nbsource", "nbsv", "query");
        IConfigProxy configProxy = RVProxy.get(IConfigProxy.class);
        Map<String, String> config = configProxy.getConfigsByGroup("triver_white_list_config");
        if (config == null) {
            return defaultParamsList;
        }
        // Reads key "requestParamsList" and merges it the same way as the offline list: configured
        // names first, then the four defaults, with the defaults returned on any miss or parse
        // error.
        String offlineErrorCode = config.get("requestParamsList");
        if (!TextUtils.isEmpty(offlineErrorCode)) {
            try {
                List<String> result = JSON.parseObject(offlineErrorCode, new TypeReference<List<String>>() {
                });
                if (result != null) {
                    result.addAll(defaultParamsList);
                    return result;
                }
            } catch (Exception ex) {
                RVLogger.e("AppInfoCenter", "getRequestParamsList parse error", ex);
            }
        }
        return defaultParamsList;
    }

    /**
     * A null param reports onError(null), with no exception object, and sends no request. The
     * request is asynchronous and the callback may be null. In that case a successful result is
     * still saved for TRIAL and monitored, but models are not post-processed and no fallback is
     * attempted on failure.
     */
    @Override
    public void updateApp(UpdateAppParam param, @Nullable final UpdateAppCallback callback) {
        if (param == null){
            if (callback != null){
                callback.onError(null);
            }
            return;
        }
        final long startTime = System.currentTimeMillis();
        final AppRequestParams requestParams = new AppRequestParams();
        String mainPackageAppId = null;
        String mainPackageVersion = null;
        if (param.getRequestMainPackage() != null) {
            // appId and version are captured into final locals below for use in the callback's
            // logs and monitor commits.
            Pair<String, String> mainPackage = new Pair<>(param.getRequestMainPackage().first, param.getRequestMainPackage().second);
            requestParams.mainRequest = mainPackage;
            mainPackageAppId = mainPackage.first;
            mainPackageVersion = mainPackage.second;
        }
        requestParams.extRequest = param.getRequestApps();
        // For any main app id other than "66666692", when extras exist, builds a JSON "params"
        // object with the original URL under "url" plus whitelisted values.
        if (!TextUtils.equals("66666692", mainPackageAppId) && param.getExtras() != null) {
            String oriUrl = param.getExtras().getString("ori_url");
            requestParams.oriUrl = oriUrl;
            JSONObject params = new JSONObject();
            params.put("url", oriUrl);
            List<String> requestParamsList = getRequestParamsList();
            // URL query parameters take precedence, and extras are used only when ori_url is
            // empty. For example, a URL whose query is nbsv=1&foo=2 under the default whitelist
            // gives {url, nbsv:"1"}, and foo is dropped.
            if (!TextUtils.isEmpty(oriUrl)) {
                Uri uri = Uri.parse(oriUrl);
                Set<String> nameSet = uri.getQueryParameterNames();
                for (String key : nameSet) {
                    if (TextUtils.isEmpty(key)) {
                        continue;
                    }
                    // getQueryParameter yields the first value of a repeated key; keys without a
                    // value are skipped.
                    String value = uri.getQueryParameter(key);
                    if (value != null && (requestParamsList == null || requestParamsList.contains(key))) {
                        params.put(key, value);
                    }
                }
            } else {
                // Every extras entry goes through the same whitelist, and its value is stored via
                // toString().
                Set<String> paramKeyList = param.getExtras().keySet();
                for (String key : paramKeyList) {
                    Object obj = param.getExtras().get(key);
                    if (obj != null && (requestParamsList == null || requestParamsList.contains(key))) {
                        params.put(key, obj.toString());
                    }
                }
            }
            requestParams.params = params;
        }
        // startParams references the Bundle returned by getExtras(). The simple-request fallback
        // writes a flag into it when it is non-null.
        requestParams.startParams = param.getExtras();
        if (param.getQueryScene() != null) {
            requestParams.mainRequestType = param.getQueryScene().name();
        }
        // A null scene or ONLINE leaves both flags false. TRIAL sets notOnline and needCache. Any
        // other scene sets notOnline but not needCache, so only TRIAL results are saved in
        // onSuccess.
        if (param.getQueryScene() != null && param.getQueryScene() != AppInfoScene.ONLINE) {
            requestParams.notOnline = true;
            requestParams.needCache = param.getQueryScene() == AppInfoScene.TRIAL;
        }
        final String requestLog = "get appInfo from net. request appId:" + mainPackageAppId + " version:" + mainPackageVersion;
        final String appId = mainPackageAppId;
        final String version = mainPackageVersion;
        AppInfoCenter.requestAppInfo(requestParams, new AppInfoCallBack() {
            @Override
            public void onSuccess(final String source, final List<AppModel> appInfoModels) {
                RVProxy.get(RVMonitor.class).flowLog("APP_INFO_SUCCESS", requestLog, "AppInfo", appId, null, null);
                // endTime is taken before saving and post-processing, so the monitored duration
                // covers the request alone.
                final long endTime = System.currentTimeMillis();
                try {
                    // A save failure is only logged, so the callback still receives the models.
                    if (requestParams.needCache) {
                        RVProxy.get(RVAppInfoManager.class).saveAppModelList(appInfoModels);
                    }
                } catch (Exception e) {
                    RVLogger.e("AppInfoCenter", "saveAppModelList error", e);
                }
                if(callback != null){
                    // Each non-null model is post-processed and has its update time refreshed
                    // before the list is handed over. This happens only when a callback exists.
                    for(AppModel appModel : appInfoModels){
                        if (appModel != null){
                            AppInfoConfigUtils.handleAppInfoModel(appModel.getAppInfoModel());
                            RVProxy.get(RVAppInfoManager.class).refreshUpdateTime(appModel.getAppId(), System.currentTimeMillis());
                        }
                    }
                    callback.onSuccess(appInfoModels);
                }
                AppInfoMonitorUtils.commitAppInfoSuccess(appId, version, source, startTime, endTime, param.getExtras());
            }

            @Override
            public void onError(String source, String errorCode, String errorMsg, JSONObject extras) {
                // Logging and the failure monitor run first and unconditionally. The fallbacks
                // below run only when a callback exists.
                final long endTime = System.currentTimeMillis();
                Map<String, Object> errorParams = new HashMap<>();
                errorParams.put("errorCode", errorCode);
                errorParams.put("errorMsg", errorMsg);
                RVProxy.get(RVMonitor.class).errorLog("APP_INFO_FAIL", requestLog, "AppInfo", appId, null, errorParams);
                AppInfoMonitorUtils.commitAppInfoFail(appId, version, source, startTime, endTime, errorCode, errorMsg, param.getExtras());
                if(callback != null){
                    // First fallback: if offline serving is enabled, the code is in the offline
                    // list and appId is non-empty, the stored model for appId is returned as a
                    // single-element list. The method continues only when no model is found.
                    if(!AppInfoConfigUtils.disableOfflineAppInfo()){
                        List<String> errorCodeList = getOfflineErrorCodeList();
                        if(errorCodeList.contains(errorCode)){
                            if(!TextUtils.isEmpty(appId)){
                                AppInfoQuery query = new AppInfoQuery(appId);
                                AppModel result = RVProxy.get(RVAppInfoManager.class).getAppModel(query);
                                if(result != null){
                                    callback.onSuccess(Collections.singletonList(result));
                                    return;
                                }
                            }
                        }
                    }

                    // Second fallback: for configured codes, a simple request is issued
                    // synchronously on the callback's thread. It reuses the same requestParams
                    // with the forceSimpleRequest flag added.
                    if (!AppInfoConfigUtils.disableSimpleRequest() && AppInfoConfigUtils.isSimpleRequestErrorCode(errorCode) && !TextUtils.isEmpty(appId)) {
                        IAppInfoRequestClient appInfoRequestClient = new AppInfoSimpleRequestClient();
                        String oriUrl = requestParams.oriUrl;
                        // templateId is used only for monitoring. It stays "" without ori_url and
                        // may be null when the URL lacks that parameter.
                        String templateId = "";
                        if (!TextUtils.isEmpty(oriUrl)) {
                            templateId = Uri.parse(oriUrl).getQueryParameter("templateId");
                        }
                        // Creates a Bundle when none was given, so the flag always reaches the
                        // client.
                        Bundle startParams = requestParams.startParams == null ? new Bundle() : requestParams.startParams;
                        startParams.putBoolean("forceSimpleRequest", true);
                        requestParams.startParams = startParams;
                        CommonResponse<List<TriverAppModel>> commonResponse = appInfoRequestClient.requestAppInfo(requestParams);
                        if (commonResponse != null && commonResponse.success && commonResponse.data != null && !commonResponse.data.isEmpty()) {
                            List<TriverAppModel> triverAppModels = commonResponse.data;
                            List<AppModel> appInfoModels = new ArrayList<>();
                            // Each TriverAppModel is copied into a List<AppModel> because
                            // List<TriverAppModel> cannot be passed as one. Unlike onSuccess,
                            // these models are neither saved nor post-processed.
                            for (TriverAppModel item : triverAppModels) {
                                appInfoModels.add(item);
                            }
                            callback.onSuccess(appInfoModels);
                            AppInfoMonitorUtils.commitSimpleRequest(true, appId, oriUrl, templateId, null, null);
                            return;
                        } else {
                            // Falls back to "UNKNOWN_ERROR"/"unknown error" when the response is
                            // null or its fields are empty. The failure is monitored, and control
                            // drops through to the final error report.
                            String errorMessage = "unknown error";
                            String finalErrorCode = "UNKNOWN_ERROR";
                            if (commonResponse != null) {
                                finalErrorCode = TextUtils.isEmpty(commonResponse.errorCode) ? finalErrorCode : commonResponse.errorCode;
                                errorMessage = TextUtils.isEmpty(commonResponse.errorMsg) ? errorMessage : commonResponse.errorMsg;
                            }
                            AppInfoMonitorUtils.commitSimpleRequest(false, appId, oriUrl, templateId, finalErrorCode, errorMessage);
                        }
                    }
                    // Only non-empty string values of extras are kept. failExtras stays null when
                    // extras is null.
                    Map<String, String> failExtras = null;
                    if(extras != null){
                        failExtras = new HashMap<>();
                        for(String key : extras.keySet()){
                            String extra = extras.getString(key);
                            if(!TextUtils.isEmpty(extra)){
                                failExtras.put(key, extra);
                            }
                        }
                    }
                    // Only the code gets a default, and errorMsg is passed through as received.
                    if(TextUtils.isEmpty(errorCode)){
                        errorCode = "ERR_UNKNOWN_ERROR";
                    }
                    UpdateAppException exception = new UpdateAppException(errorCode, errorMsg, failExtras);
                    callback.onError(exception);
                }
            }
        });
    }

    /**
     * Requires a non-null hostAppId and a non-empty pluginId, while requiredVersion is passed
     * through as given. requestPluginModel runs synchronously and writes "errorCode"/"errorMsg"
     * into errorParams when it fails.
     */
    @Override
    public void updatePlugin(UpdatePluginParam param, @Nullable UpdatePluginCallback callback) {
        if (param == null || param.getHostAppId() == null || TextUtils.isEmpty(param.getPluginId())) {
            if (callback != null) {
                callback.onError(new UpdateAppException("ERR_PARAMS_EMPTY", "缺少必要的参数"));
            }
            return;
        }
        String hostAppId = param.getHostAppId();
        String pluginId = param.getPluginId();
        String requiredVersion = param.getRequiredVersion();
        App app = param.getApp();
        HashMap<String, String> errorParams = new HashMap<>();
        PluginModel result = PluginInfoCenter.requestPluginModel(hostAppId, pluginId, requiredVersion, app, param.getApiContext(), errorParams);
        // With a null callback, a failure does nothing further: there is no fallback and no backup
        // monitoring.
        if (result == null) {
            if (callback != null) {
                String errorCode = "";
                String errorMsg = "";
                // Missing code or message each become "ERR_UNKNOWN_ERROR", so the backup check and
                // the exception always get non-empty values.
                if (!errorParams.isEmpty()){
                    errorCode = errorParams.get("errorCode");
                    errorMsg = errorParams.get("errorMsg");
                }
                if(TextUtils.isEmpty(errorCode)){
                    errorCode = "ERR_UNKNOWN_ERROR";
                }
                if(TextUtils.isEmpty(errorMsg)){
                    errorMsg = "ERR_UNKNOWN_ERROR";
                }
                UpdateAppException exception = new UpdateAppException(errorCode, errorMsg);
                // A backup model is looked up only when backup is enabled and the code is listed.
                // A found model is returned without being saved. Otherwise the monitor records
                // INVALID_ERROR_CODE, even when backup is merely disabled.
                if (!AppInfoConfigUtils.disablePluginBackup() && AppInfoConfigUtils.isPluginBackupErrorCode(errorCode)) {
                    PluginModel fallbackResult = loadPluginModelWithFallback(pluginId, requiredVersion, hostAppId);
                    if (fallbackResult != null) {
                        callback.onSuccess(fallbackResult);
                    } else {
                        callback.onError(exception);
                    }
                } else {
                    RVLogger.d("AppInfoCenter", "errorCode not match");
                    AppInfoMonitorUtils.commitPluginBackup(false, pluginId, requiredVersion, hostAppId, "INVALID_ERROR_CODE", "error code isn't in white list");
                    callback.onError(exception);
                }
            }
        } else {
            // A save failure is only logged, so the fetched plugin is still delivered.
            try {
                RVProxy.get(RVPluginResourceManager.class).savePluginModelList(Collections.singletonList(result));
            } catch (Exception e) {
                RVLogger.e("AppInfoCenter", "savePluginModelList error", e);
            }
            if (callback != null) {
                callback.onSuccess(result);
            }
        }
    }

}
