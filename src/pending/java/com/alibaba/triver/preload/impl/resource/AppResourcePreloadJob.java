/*
 * Preload job that fetches app info and missing dynamic plugins ahead of time for a set of app
 * ids. The ids come from the caller, from the top apps reported by an extension point, or both.
 * preLoad gates the work on a disable switch and on an interval timestamp kept in shared
 * preferences, then preloadTopApps merges the targets and takes one of two paths. In the batch
 * path, requestAppUpdates sends one forced async update: the first stale app is the main request
 * and the rest are extra requests. In the sequential path, preloadAppsSequentially handles one app
 * at a time on a background executor, removing it from the map and recursing from each callback.
 * Apps whose stored info is newer than the sync threshold skip the network and go straight to
 * plugin preloading; outcomes are tracked as local or network.
 */
package com.alibaba.triver.preload.impl.resource;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.PluginDownloadCallback;
import com.alibaba.ariver.resource.api.appinfo.AppUpdaterFactory;
import com.alibaba.ariver.resource.api.appinfo.IAppUpdater;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppCallback;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppException;
import com.alibaba.ariver.resource.api.appinfo.UpdateAppParam;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.ariver.resource.api.prepare.UpdateMode;
import com.alibaba.ariver.resource.api.proxy.RVPluginResourceManager;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.appinfo.core.AppRequestParams;
import com.alibaba.triver.appinfo.core.PluginInfoCenter;
import com.alibaba.triver.appinfo.storage.AppInfoDao;
import com.alibaba.triver.appinfo.storage.AppInfoStorage;
import com.alibaba.triver.appinfo.utils.AppInfoMonitorUtils;
import com.alibaba.triver.kit.api.preload.core.IPreloadJob;
import com.alibaba.triver.kit.api.preload.core.PreloadScheduler;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.kit.api.utils.SPUtils;
import com.alibaba.triver.point.GetTopAppPoint;
import com.alibaba.triver.preload.IDynamicPluginParam;
import com.alibaba.triver.utils.CommonUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * 应用资源预加载
 *
 */
public class AppResourcePreloadJob implements IPreloadJob<Object> {

    private void checkPackage(AppModel appModel) {
    }

    /**
     * Keeps only the requested plugins that are neither declared in the app's own plugin list nor
     * already known to PluginInfoCenter at the required version, then hands them to
     * downloadMissingPlugins. Null or empty input returns at once. Example: the app declares
     * plugin A, the request lists A and B, and B is unknown, so only B is kept.
     */
    private void preloadDynamicPlugins(AppModel appModel, Bundle startParams, JSONArray dynamicPlugins) {
        if (dynamicPlugins == null || dynamicPlugins.size() == 0) {
            return;
        }

        // A null plugin list leaves this set empty, so only the PluginInfoCenter lookup filters
        // the requested plugins.
        Set<String> globalPluginsSet = new HashSet<>();
        if (appModel.getAppInfoModel().getPlugins() != null) {
            for (PluginModel pluginModel : appModel.getAppInfoModel().getPlugins()) {
                globalPluginsSet.add(pluginModel.getAppId());
            }
        }

        JSONArray totalDynamicPlugins = new JSONArray();
        for (int i = 0, size = dynamicPlugins.size(); i < size; i++) {
            JSONObject plugin = dynamicPlugins.getJSONObject(i);
            // Each entry is read as a JSON object with pluginId and requireVersion. A plugin whose
            // info is found at that version counts as already present.
            if (!globalPluginsSet.contains(plugin.getString("pluginId")) && PluginInfoCenter.getPluginInfo(plugin.getString("pluginId"), plugin.getString("requireVersion")) == null) {
                totalDynamicPlugins.add(plugin);
            }
        }

        JSONObject dynamicPluginParams = RVProxy.get(IDynamicPluginParam.class).addParam();

        // This is reached even when every plugin was filtered out, in which case an empty array is
        // passed.
        downloadMissingPlugins(appModel, startParams, totalDynamicPlugins, dynamicPluginParams);
    }

    /**
     * Returns an absolute time in milliseconds: now minus maxSyncSeconds from the
     * triver_common_config group. When that value is missing, unparsable, zero or negative, one
     * day is subtracted instead. App info last requested at or before this moment counts as stale.
     * Example: maxSyncSeconds=3600 gives now minus 3,600,000 ms.
     */
    private long getLastSyncTimeThreshold() {
        Map<String, String> config = RVProxy.get(IConfigProxy.class).getConfigsByGroup("triver_common_config");
        long result = -1;
        if (config != null && !config.isEmpty()) {
            try {
                String str = config.get("maxSyncSeconds");
                if (!TextUtils.isEmpty(str)) {
                    // A non-numeric value throws NumberFormatException, which is logged and leaves
                    // result at -1, so the one-day default applies.
                    result = Long.parseLong(str);
                }
            } catch (Exception e) {
                RVLogger.e("AriverTriver:AppInfoCenter", "updateLoadSeconds error", e);
            }
        }
        //默认1天
        return System.currentTimeMillis() - (result <= 0 ? 24 * 60 * 60 : result) * 1000;
    }

    /**
     * Returns true at most once per configured interval. The first call ever, or any call made
     * more than getResourcePreloadInterval seconds after the stored time, records the current time
     * and returns true. Because the time is written before any preload work runs, a preload that
     * later fails still uses up the interval.
     */
    private static Boolean shouldPreloadResource() {
        //距上次预加载超过配置的间隔，才允许预加载资源
        long lastPreloadTimeMills = SPUtils.getLong("lastResourcePreloadTimeStamp", -1L);
        long syncAppInfoFreq = CommonUtils.getResourcePreloadInterval();
        // Example: with an interval of 3600 and a last preload two hours ago, the last time is
        // below now minus 3,600,000 ms, so the call proceeds.
        if (lastPreloadTimeMills == -1 || lastPreloadTimeMills < System.currentTimeMillis() - syncAppInfoFreq * 1000) {
            SPUtils.putLong("lastResourcePreloadTimeStamp", System.currentTimeMillis());
            return true;
        }
        return false;
    }

    /**
     * Splits apps into fresh ones, handled from local storage right away, and stale ones, batched
     * into a single update request. The map's iteration order decides which stale app becomes the
     * main request. The JSONArray stored under each app id is the list of dynamic plugins to
     * preload for that app.
     */
    private void requestAppUpdates(final Map<String, Object> appArrays, long min, final AppRequestParams params) {

        Set<String> appIds = appArrays.keySet();

        AppInfoDao resultForSplit;
        // extRequest is replaced with a new empty map here. mainRequest is not reset, so it must
        // arrive null for the first stale app to become the main request.
        params.extRequest = new HashMap<>();
        for (String appId : appIds) {
            resultForSplit = AppInfoStorage.getInstance().getAppInfo(appId, "*");
            // Stale means there is no stored record, or its lastRequestTimeStamp is at or before
            // the threshold.
            if (resultForSplit == null || resultForSplit.lastRequestTimeStamp <= min) {
                if (params.mainRequest == null) {
                    params.mainRequest = new Pair<>(appId, "*");
                } else {
                    params.extRequest.put(appId, "*");
                }
            } else {
                // Fresh records skip the network, and the stored AppModel feeds plugin preloading
                // directly.
                AppInfoMonitorUtils.trackAppInfoPreload(true, appId, null, null, "local");
                checkPackage(resultForSplit.appInfo);
                preloadDynamicPlugins(resultForSplit.appInfo, params.startParams, (JSONArray) appArrays.get(appId));
            }
        }
        // No request is sent when every app was fresh.
        if (params.mainRequest != null) {
            long startTime = System.currentTimeMillis();
            UpdateAppParam updateAppParam = new UpdateAppParam(params.mainRequest.first, params.mainRequest.second);
            updateAppParam.setForce(true);
            updateAppParam.setUpdateMode(UpdateMode.ASYNC);
            updateAppParam.setRequestApps(params.extRequest);
            Bundle extras = new Bundle();
            extras.putBoolean("mtopDefault", true);
            extras.putString("request_scene", "preload");
            updateAppParam.setExtras(extras);
            // The updater is chosen by the main app id. If none is created, the whole batch is
            // dropped without any tracking.
            IAppUpdater appUpdater = AppUpdaterFactory.createUpdater(params.mainRequest.first, new Bundle());
            if (appUpdater != null) {
                appUpdater.updateApp(updateAppParam, new UpdateAppCallback() {
                    @Override
                    public void onSuccess(List<AppModel> appModels) {
                        // Each step runs in its own try block, so a failure on one app does not
                        // stop the others. Plugin lists are looked up by the returned app id, not
                        // by the requested one.
                        if (appModels != null) {
                            for (AppModel appModel : appModels) {
                                try {
                                    checkPackage(appModel);
                                } catch (Exception e) {
                                    RVLogger.e("AriverTriver", "checkPackage: ", e);
                                }
                                try {
                                    preloadDynamicPlugins(appModel, params.startParams, (JSONArray) appArrays.get(appModel.getAppId()));
                                } catch (Exception e) {
                                    RVLogger.e("AriverTriver", "checkDynamicPlugins: ", e);
                                }

                                // A null model gets past both try blocks because their exceptions
                                // are caught, so it is tracked here with an empty app id.
                                AppInfoMonitorUtils.trackAppInfoPreload(true, appModel == null ? "" : appModel.getAppId(), null, null, "network");
                            }
                        }
                    }

                    @Override
                    public void onError(UpdateAppException e) {
                        // An error fails the whole batch, so the main app and every extra app are
                        // each reported with the same code and message.
                        if (params.mainRequest != null) {
                            AppInfoMonitorUtils.trackAppInfoPreload(false, params.mainRequest.first, e.getCode(), e.getMessage(), "network");
                        }
                        if (params.extRequest != null) {
                            for (String appId : params.extRequest.keySet()) {
                                AppInfoMonitorUtils.trackAppInfoPreload(false, appId, e.getCode(), e.getMessage(), "network");
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Sleeps a uniformly random time from 0 up to delayTime seconds, converted to milliseconds;
     * delayTime 10 gives a pause of up to 10,000 ms. An interruption is logged and ends the sleep
     * early.
     */
    private void randomDelay(int delayTime) {
        long delay = (long)(new Random().nextDouble() * delayTime * 1000);
        try {
            Thread.sleep(delay);
        } catch (Exception e) {
            RVLogger.e("AriverTriver", "delay error", e);
        }
    }

    /**
     * Adds each top app from the GetTopAppPoint extension to the caller's map with an empty plugin
     * list. This overwrites any plugin list the caller gave for the same id. A non-null caller map
     * is changed in place. An empty result returns without a request; otherwise one
     * AppRequestParams and one threshold are shared by whichever path runs.
     */
    private void preloadTopApps(final Map<String, Object> appInfos) {
        Set<String> topresults = ((GetTopAppPoint) ExtensionPoint.as(GetTopAppPoint.class).create()).getTopApp();
        if (topresults == null || topresults.isEmpty()) {
            topresults = new HashSet<>();
        }

        final Map<String, Object> targets = appInfos == null ? new HashMap<String, Object>() : appInfos;

        for (String key : topresults) {
            targets.put(key, new JSONArray());
        }

        if (targets.size() <= 0) {
            return;
        }

        final AppRequestParams params = new AppRequestParams();
        params.extRequest = new HashMap<>();
        final long threshold = getLastSyncTimeThreshold();

        // Sequential mode runs on the NORMAL executor, so preLoad returns before any app is
        // processed. The batch path starts its request on the calling thread.
        if (CommonUtils.isSequentialPreloadEnabled()) {
            RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.NORMAL).execute(new Runnable() {
                @Override
                public void run() {
                    int delay = CommonUtils.getPreloadDelaySeconds();
                    AppResourcePreloadJob.this.preloadAppsSequentially(targets, threshold, params, delay);
                }
            });

        } else {
            requestAppUpdates(targets, threshold, params);
        }
    }

    /**
     * Processes the first key of the map, removes it, and recurses until the map is empty. A stale
     * app waits a random delay, then fires one update, and the chain continues only from that
     * update's callback, so the next request starts after the previous one answers. A fresh app is
     * handled locally and recurses straight away on the same thread. Every request reuses the
     * shared params and its extRequest map, which preloadTopApps left empty.
     */
    private void preloadAppsSequentially(final Map<String, Object> appInfos, final long min, final AppRequestParams params, final int delayTime) {
        if (appInfos.keySet().size() <= 0) {
            return;
        }
        final String appId = appInfos.keySet().iterator().next();
        AppInfoDao resultForSplit = AppInfoStorage.getInstance().getAppInfo(appId, "*");
        if (resultForSplit == null || resultForSplit.lastRequestTimeStamp <= min) {
            randomDelay(delayTime);

            Pair<String, String> request = new Pair<>(appId, "*");
            // mainRequest is overwritten for each stale app, so it always holds the app currently
            // being requested.
            params.mainRequest = request;
            UpdateAppParam updateAppParam = new UpdateAppParam(request.first, request.second);
            updateAppParam.setForce(true);
            updateAppParam.setUpdateMode(UpdateMode.ASYNC);
            updateAppParam.setRequestApps(params.extRequest);
            Bundle extras = new Bundle();
            extras.putBoolean("mtopDefault", true);
            extras.putString("request_scene", "preload");
            updateAppParam.setExtras(extras);
            IAppUpdater appUpdater = AppUpdaterFactory.createUpdater(params.mainRequest.first, new Bundle());
            // If no updater is created, no callback runs, and the remaining apps in the map are
            // never processed.
            if (appUpdater != null) {
                appUpdater.updateApp(updateAppParam, new UpdateAppCallback() {
                    @Override
                    public void onSuccess(List<AppModel> appModels) {
                        AppInfoMonitorUtils.trackAppInfoPreload(true, appId, null, null, "network");
                        if (appModels != null) {
                            for (AppModel appModel : appModels) {
                                try {
                                    checkPackage(appModel);
                                } catch (Exception e) {
                                    RVLogger.e("AriverTriver", "checkPackage: ", e);
                                }
                                try {
                                    preloadDynamicPlugins(appModel, params.startParams, (JSONArray) appInfos.get(appId));
                                } catch (Exception e) {
                                    RVLogger.e("AriverTriver", "checkDynamicPlugins: ", e);
                                }
                            }
                        }
                        // The app is removed only after the plugin work, so appInfos.get(appId)
                        // above still finds its plugin list; removing it first would pass null.
                        appInfos.remove(appId);
                        AppResourcePreloadJob.this.preloadAppsSequentially(appInfos, min, params, delayTime);
                    }

                    @Override
                    public void onError(UpdateAppException e) {
                        // A failed app is reported and skipped, and the chain continues with the
                        // next app in the map.
                        AppInfoMonitorUtils.trackAppInfoPreload(false, appId, e.getCode(), e.getMessage(), "network");
                        appInfos.remove(appId);
                        AppResourcePreloadJob.this.preloadAppsSequentially(appInfos, min, params, delayTime);
                    }
                });
            }
        } else {
            checkPackage(resultForSplit.appInfo);
            preloadDynamicPlugins(resultForSplit.appInfo, params.startParams, (JSONArray) appInfos.get(appId));
            AppInfoMonitorUtils.trackAppInfoPreload(true, appId, null, null, "local");
            appInfos.remove(appId);
            preloadAppsSequentially(appInfos, min, params, delayTime);
        }

    }

    /**
     * Asks PluginInfoCenter which dynamic plugins the app still needs and checks each one's info.
     * A download starts only when the plugin resource manager reports that the list is not fully
     * available. A null lookup result means there is nothing to do.
     */
    public void downloadMissingPlugins(AppModel appModel, Bundle startParams, JSONArray dynamicPlugins, JSONObject dynamicPluginParams) {

        List<PluginModel> missingPlugins = PluginInfoCenter.getDynamicPlugins(appModel, startParams, dynamicPlugins, dynamicPluginParams);
        if (null != missingPlugins) {
            for (PluginModel pluginModel : missingPlugins) {
                PluginInfoCenter.checkPluginInfoAvailable(pluginModel);
            }
            RVPluginResourceManager pluginResourceManager = RVProxy.get(RVPluginResourceManager.class);
            if (!pluginResourceManager.isAvailable(missingPlugins)) {
                PluginDownloadCallback pluginDownloadCallback = new PluginDownloadCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailed(int i, String s) {
                    }

                    @Override
                    public void onSingleFailed(PluginModel pluginModel, int i, String s) {
                    }
                };
                pluginResourceManager.downloadPlugins(missingPlugins, pluginDownloadCallback);
            }
        }
    }

    /**
     * Entry point for the scheduler, and the disable switch is checked before anything else.
     * PRELOAD_RESOURCE treats the whole parameter map as app ids mapped to plugin lists, while
     * CLOSE_APP reads them from the appIds entry, cast to JSONObject. Both points go through
     * shouldPreloadResource, so they share one interval. Any Throwable, including a
     * ClassCastException on appIds, is logged, and null is returned.
     */
    @Override
    @ThreadType(ExecutorType.NORMAL)
    public Object preLoad(Map<String, Object> preloadParam, PreloadScheduler.PointType type) {
        try {
            if (CommonUtils.isResourcePreloadDisabled()) {
                return null;
            }

            if (PreloadScheduler.PointType.PRELOAD_RESOURCE.equals(type)) {
                // preloadParam is checked before shouldPreloadResource, so a null map does not use
                // up the interval.
                if (preloadParam != null && shouldPreloadResource()) {
                    preloadTopApps(preloadParam);
                }
            } else if (PreloadScheduler.PointType.CLOSE_APP.equals(type)) {
                if (preloadParam.get("appIds") != null) {
                    if (shouldPreloadResource()) {
                        preloadTopApps((JSONObject) preloadParam.get("appIds"));
                    }
                }
            }
        } catch (Throwable t) {
            RVLogger.e("AriverTriver", "preload resource: ", t);
        }
        return null;
    }

    @Override
    public String getJobName() {
        return "app-resource-preload";
    }
}
