package com.alibaba.triver.appinfo.storage;

import com.alibaba.triver.appinfo.core.AcceleratorConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the mini-app container's app-info store: keeps the stored app infos of this
 * process by app id (the latest saved one wins) and the app-info loading settings.
 */
public class AppInfoStorage {

    private static final AppInfoStorage INSTANCE = new AppInfoStorage();

    private final Map<String, AppInfoDao> appInfos = new ConcurrentHashMap<>();
    private final AcceleratorConfig acceleratorConfig = new AcceleratorConfig();

    public static AppInfoStorage getInstance() {
        return INSTANCE;
    }

    public void saveAppInfo(AppInfoDao appInfoDao) {
        if (appInfoDao != null && appInfoDao.appId != null) {
            appInfos.put(appInfoDao.appId, appInfoDao);
        }
    }

    public AppInfoDao getAppInfo(String appId) {
        return appId == null ? null : appInfos.get(appId);
    }

    public List<AppInfoDao> getAppInfos() {
        return new ArrayList<>(appInfos.values());
    }

    public void removeAppInfo(String appId) {
        if (appId != null) {
            appInfos.remove(appId);
        }
    }

    public void clear() {
        appInfos.clear();
    }

    public AcceleratorConfig getAcceleratorConfig() {
        return acceleratorConfig;
    }
}
