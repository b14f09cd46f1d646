package com.alibaba.triver.appinfo.core;

import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.triver.appinfo.storage.AppInfoDao;
import com.alibaba.triver.appinfo.storage.AppInfoStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the mini-app container's app-info center. No app-info server is asked: a load
 * answers with the app info stored for the main app (any version when none is asked, else that
 * version) or fails with "APP_INFO_NOT_FOUND"; a load asked on the main thread answers on a worker
 * thread. The strategy of an app follows the age of its stored info against the loading settings
 * (an app's own setting before the common one): none stored or older than max sync gives SYNC_LOAD,
 * older than max async ASYNC_LOAD, else NONE; expired infos are those older than max sync.
 */
public class AppInfoCenterInternal {

    private final Map<String, AcceleratorConfig.ConfigItem> appConfigs = new ConcurrentHashMap<>();

    private AppInfoStorage storage() {
        return AppInfoStorage.getInstance();
    }

    private long maxSyncSeconds(String appId) {
        AcceleratorConfig.ConfigItem item = appId == null ? null : appConfigs.get(appId);
        return item != null && item.maxSyncTime > 0 ? item.maxSyncTime : storage().getAcceleratorConfig().getMaxSyncTime();
    }

    private long maxAsyncSeconds(String appId) {
        AcceleratorConfig.ConfigItem item = appId == null ? null : appConfigs.get(appId);
        return item != null && item.maxAsyncTime > 0 ? item.maxAsyncTime : storage().getAcceleratorConfig().getMaxAsyncTime();
    }

    public AppInfoStrategy getStrategy(String appId, String version) {
        AppInfoDao dao = storage().getAppInfo(appId);
        if (dao == null || dao.appInfo == null || (version != null && !version.isEmpty() && !version.equals(dao.version))) {
            return AppInfoStrategy.SYNC_LOAD;
        }
        long ageSeconds = (System.currentTimeMillis() - dao.lastRequestTimeStamp) / 1000L;
        if (ageSeconds > maxSyncSeconds(appId)) {
            return AppInfoStrategy.SYNC_LOAD;
        }
        if (ageSeconds > maxAsyncSeconds(appId)) {
            return AppInfoStrategy.ASYNC_LOAD;
        }
        return AppInfoStrategy.NONE;
    }

    public void clearCache() {
        storage().clear();
    }

    public void updateMaxAsyncTime(long maxAsyncTime) {
        storage().getAcceleratorConfig().setMaxAsyncTime(maxAsyncTime);
    }

    public void clearExpired() {
        long now = System.currentTimeMillis();
        for (AppInfoDao dao : storage().getAppInfos()) {
            if ((now - dao.lastRequestTimeStamp) / 1000L > maxSyncSeconds(dao.appId)) {
                storage().removeAppInfo(dao.appId);
            }
        }
    }

    public AppModel getAppModel(String appId, String version, String pubId) {
        AppInfoDao dao = storage().getAppInfo(appId);
        if (dao == null || (version != null && !version.isEmpty() && !version.equals(dao.version))) {
            return null;
        }
        dao.lastUsedTimeStamp = System.currentTimeMillis();
        return dao.appInfo;
    }

    public void updateLoadSeconds(long maxSyncSeconds, long maxAsyncSeconds) {
        storage().getAcceleratorConfig().setMaxSyncTime(maxSyncSeconds);
        storage().getAcceleratorConfig().setMaxAsyncTime(maxAsyncSeconds);
    }

    public void updateConfig(List<AcceleratorConfig.ConfigItem> configList) {
        appConfigs.clear();
        if (configList != null) {
            for (AcceleratorConfig.ConfigItem item : configList) {
                if (item != null && item.appId != null) {
                    appConfigs.put(item.appId, item);
                }
            }
        }
    }

    public void loadAppInfoFromMainThread(final AppRequestParams requestParams, final AppInfoCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadAppInfoOnWorker(requestParams, callBack);
            }
        }, "AppInfoCenter").start();
    }

    public void loadAppInfoOnWorker(AppRequestParams requestParams, AppInfoCallBack callBack) {
        if (callBack == null) {
            return;
        }
        String appId = requestParams != null && requestParams.mainRequest != null ? requestParams.mainRequest.first : null;
        String version = requestParams != null && requestParams.mainRequest != null ? requestParams.mainRequest.second : null;
        AppModel model = getAppModel(appId, version, null);
        if (model == null) {
            callBack.onAppInfoError(appId, "APP_INFO_NOT_FOUND", "no app info for " + appId, null);
            return;
        }
        List<AppModel> models = new ArrayList<>();
        models.add(model);
        callBack.onAppInfoLoaded(appId, models);
    }
}
