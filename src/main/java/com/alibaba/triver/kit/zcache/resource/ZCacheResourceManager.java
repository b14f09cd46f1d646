/*
 * Resolves mini-app packages through ZCache and hands off to a separate RVResourceManager when
 * ZCache cannot serve them. Every entry point reads the AppModel's cache info with
 * ResUtils.getCacheInfo and works on its first key. Download asks IZCacheProxy to update the pack.
 * Install, availability and path lookups ask ZCacheUtils for a local file path, where an empty
 * path means the package is not in ZCache. On failure, download and install mark the model
 * USE_ZCACHE_FALLBACK and delegate to the fallback manager, which must be set beforehand through
 * setZcacheFallbackResourceManager. Availability checks also commit a cache-monitor record, at
 * most once per AppModel.
 */
package com.alibaba.triver.kit.zcache.resource;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.PackageDownloadCallback;
import com.alibaba.ariver.resource.api.PackageInstallCallback;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.proxy.RVResourceManager;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.Triver;
import com.alibaba.triver.kit.api.proxy.ITriverAppMonitorProxy;
import com.alibaba.triver.kit.api.proxy.IZCacheProxy;
import com.alibaba.triver.kit.api.utils.ResUtils;
import com.alibaba.triver.resource.TriverResourceMonitor;
import com.alibaba.triver.trace.RemoteLogUtils;

import java.util.HashMap;

public class ZCacheResourceManager implements RVResourceExtManager {

    /**
     * Receives download and install calls that ZCache cannot satisfy; while null, those failures
     * are silently dropped.
     */
    private RVResourceManager fallbackResourceManager;

    /**
     * Succeeds only when the returned bundle carries an "error" entry whose errCode is 0. Any
     * other result, including a null bundle, goes down the fallback path.
     */
    @Override
    public void downloadApp(AppModel appModel, boolean force, @Nullable PackageDownloadCallback callback) {
        if (appModel == null) {
            return;
        }
        HashMap<String, JSONObject> cacheInfos = ResUtils.getCacheInfo(appModel);
        // Requires the cache-info map to hold at least one entry, because next() throws on an
        // empty map. If there are several entries, only the first key in HashMap iteration order
        // is used.
        String zcacheKey = cacheInfos.keySet().iterator().next();
        String cacheInfo = cacheInfos.get(zcacheKey).toJSONString();

        IZCacheProxy proxy = RVProxy.get(IZCacheProxy.class);
        Bundle bundle = proxy.updatePackRemote(zcacheKey, cacheInfo, 6);

        com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
        params.put("appId", appModel.getAppId());
        params.put("type", "main");
        params.put("zcacheKey", zcacheKey);
        params.put("cacheInfo", cacheInfo);

        // DOWNLOAD_START is reported only after updatePackRemote has already returned, so it
        // follows the download attempt rather than preceding it.
        RemoteLogUtils.reportEventWithAppId("Triver/Launch/Package",
                "DOWNLOAD_START", "", "", params);
        // The cast assumes the "error" value is the ZCache wrapper Error type; a value of any
        // other type would throw ClassCastException here.
        if (bundle != null && bundle.get("error") != null && ((com.taobao.zcachecorewrapper.model.Error) bundle.get("error")).errCode == 0) {
            TriverResourceMonitor.trackAppResourceStat(appModel, true, true, "");
            RVProxy.get(RVMonitor.class).flowLog("DOWNLOAD_APP_SUCCESS", "use zCache", "Package", appModel.getAppId(), null, null);
            RVLogger.d("ZCacheResourceManager", appModel.getAppId() + " downloadApp use zcache succ.");
            // Records on the model that ZCache served this package, and passes the cache key
            // rather than a file path to onFinish.
            ZCacheUtils.setResMngType(appModel, ZCacheUtils.USE_ZCACHE);
            if (callback != null) {
                callback.onFinish(zcacheKey);
            }
            RemoteLogUtils.reportEventWithAppId("Triver/Launch/Package",
                    "DOWNLOAD_SUCCESS", "", "", params);
        } else {
            TriverResourceMonitor.trackAppResourceStat(appModel, false, true, "UPDATE_PACK_RETURN_NULL");
            RVProxy.get(RVMonitor.class).flowLog("DOWNLOAD_APP_FAILED", "use zCache with bundle null 降级ZCache自带的http下载", "Package", appModel.getAppId(), null, null);
            RVLogger.d("ZCacheResourceManager", appModel.getAppId() + " downloadApp use zcache fallback sadly.");
            // With no fallback manager set, the callback is never invoked and the caller gets no
            // result for this download.
            if (fallbackResourceManager != null) {
                ZCacheUtils.setResMngType(appModel, ZCacheUtils.USE_ZCACHE_FALLBACK);
                fallbackResourceManager.downloadApp(appModel, force, callback);
            }
        }
    }


    /**
     * Treats any non-empty path from getMiniAppFilePath2 as an installed package, and reports that
     * path through onResult(true, path).
     */
    @Override
    public void installApp(AppModel appModel, @Nullable PackageInstallCallback callback) {
        if (appModel == null) {
            return;
        }
        HashMap<String, JSONObject> cacheInfos = ResUtils.getCacheInfo(appModel);
        String zcacheKey = cacheInfos.keySet().iterator().next();
        // The path is derived from the app id, the first cache key and that key's cache-info JSON,
        // the same inputs that isAvailable and getInstallPath use.
        String miniAppFilePath = ZCacheUtils.getMiniAppFilePath2(appModel.getAppId(), zcacheKey, cacheInfos.get(zcacheKey).toString());
        com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
        params.put("appId", appModel.getAppId());
        params.put("type", "main");
        params.put("zcacheKey", zcacheKey);
        params.put("installPath", miniAppFilePath);
        if (!TextUtils.isEmpty(miniAppFilePath)) {
            RVLogger.d("ZCacheResourceManager", appModel.getAppId() + " installApp use zcache succ.");
            RVProxy.get(RVMonitor.class).flowLog("INSTALL_APP_SUCCESS", "use zCache", "Package", appModel.getAppId(), null, null);
            ZCacheUtils.setResMngType(appModel, ZCacheUtils.USE_ZCACHE);
            RemoteLogUtils.reportEventWithAppId("Triver/Launch/Package",
                    "INSTALL_SUCCESS", "", "", params);
            if (callback != null) {
                callback.onResult(true, miniAppFilePath);
            }
        } else {
            RVProxy.get(RVMonitor.class).flowLog("INSTALL_APP_FAILED", "use zCache","Package", appModel.getAppId(), null, null);
            RVLogger.d("ZCacheResourceManager", appModel.getAppId() + " installApp use basic sadly.");
            // As in downloadApp, a missing fallback manager leaves the callback uncalled.
            if (fallbackResourceManager != null) {
                ZCacheUtils.setResMngType(appModel, ZCacheUtils.USE_ZCACHE_FALLBACK);
                fallbackResourceManager.installApp(appModel, callback);
            }
        }
    }

    /**
     * Delegates entirely to isAvailable, so it has the same side effects: it logs an IS_AVAILABLE
     * event and may commit the cache-monitor record.
     */
    @Override
    public boolean isDownloaded(AppModel appModel) {
        return isAvailable(appModel);
    }

    /**
     * Returns true exactly when ZCache yields a non-empty local path for the app, and false for a
     * null model.
     */
    @Override
    public boolean isAvailable(AppModel appModel) {
        if (appModel == null) {
            return false;
        }
        HashMap<String, JSONObject> cacheInfos = ResUtils.getCacheInfo(appModel);
        String zcacheKey = cacheInfos.keySet().iterator().next();
        String miniAppFilePath = ZCacheUtils.getMiniAppFilePath2(appModel.getAppId(), zcacheKey, cacheInfos.get(zcacheKey).toString());
        com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
        params.put("appId", appModel.getAppId());
        params.put("type", "main");
        params.put("zcacheKey", zcacheKey);
        params.put("cacheInfo", miniAppFilePath);

        if (!TextUtils.isEmpty(miniAppFilePath)) {
            try {
                // supportZCache is true when the first cache key is non-empty. The extra try/catch
                // keeps any monitor failure from changing the returned availability.
                commitResourceCache(appModel, zcacheKey, cacheInfos, !TextUtils.isEmpty(zcacheKey), true);
            } catch (Throwable t) {
                t.printStackTrace();
            }

            params.put("isAvailable", "true");
            RemoteLogUtils.reportEventWithAppId("Triver/Launch/Package",
                    "IS_AVAILABLE", "", "", params);
            RVLogger.d("ZCacheResourceManager", appModel.getAppId() + " isAvailable use zCache");
            return true;
        } else {
            params.put("isAvailable", "false");
            RemoteLogUtils.reportEventWithAppId("Triver/Launch/Package",
                    "IS_AVAILABLE", "", "", params);
            try {
                commitResourceCache(appModel, zcacheKey, cacheInfos, !TextUtils.isEmpty(zcacheKey), false);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            return false;
        }

    }

    /**
     * Returns "" for a null model; otherwise it returns whatever getMiniAppFilePath2 yields, which
     * may itself be empty when the package is not cached.
     */
    @Override
    public String getInstallPath(AppModel appModel) {
        if (appModel == null) {
            return "";
        }
        HashMap<String, JSONObject> cacheInfos = ResUtils.getCacheInfo(appModel);
        String zcacheKey = cacheInfos.keySet().iterator().next();
        String miniAppFilePath = ZCacheUtils.getMiniAppFilePath2(appModel.getAppId(), zcacheKey, cacheInfos.get(zcacheKey).toString());

        com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
        params.put("appId", appModel.getAppId());
        params.put("type", "main");
        params.put("zcacheKey", zcacheKey);
        params.put("installPath", miniAppFilePath);

        RemoteLogUtils.reportEventWithAppId("Triver/Launch/Package",
                "GET_INSTALL_PATH", "", "", params);
        RVLogger.d("ZCacheResourceManager", appModel.getAppId() + " getInstallPath use zcache. res = " + miniAppFilePath);

        return miniAppFilePath;

    }

    /**
     * Deliberately a no-op, so no install state is cleared by this manager.
     */
    @Override
    public void deleteInstallStatus(String appId) {

    }

    /**
     * No-op, so no downloaded package is deleted through this manager.
     */
    @Override
    public void deleteDownloadPackage(AppModel appModel) {

    }

    /**
     * Always returns null, so no installed version is reported for any app id.
     */
    @Nullable
    @Override
    public String getInstalledAppVersion(String miniAppId) {

        return null;
    }

    /**
     * Must be called before downloadApp or installApp for their fallback branches to do anything.
     */
    @Override
    public void setZcacheFallbackResourceManager(RVResourceManager fallbackResourceManager) {
        this.fallbackResourceManager = fallbackResourceManager;
    }

    /**
     * Sends one cache-hit or cache-miss record per AppModel to ITriverAppMonitorProxy, and
     * swallows every failure into an error log.
     */
    private void commitResourceCache(AppModel appModel, String zcacheKey, HashMap<String, JSONObject> cacheInfos, boolean supportZCache, boolean isAvailable) {
        try {
            // Skips the whole commit when cache monitoring is disabled for the application
            // context, so nothing is recorded and no flag is set.
            if (!Triver.isCacheMonitorEnabled(RVProxy.get(RVEnvironmentService.class).getApplicationContext())) {
                return;
            }
            if (appModel == null) {
                return;
            }

            if (appModel.getExtendInfos() == null) {
                appModel.setExtendInfos(new JSONObject());
            }
            // The "takePkgAlready" flag in extendInfos limits the commit to once per model. For
            // example, a first isAvailable call commits with isAvailable=true, and a second call
            // on the same model returns here.
            if (appModel.getExtendInfos().containsKey("takePkgAlready") && appModel.getExtendInfos().getBoolean("takePkgAlready")) {
                return;
            }
            String cacheInfo = "";
            // Falls back to an empty cacheInfo string when the key is empty, the map is null, or
            // the key has no entry.
            if (!TextUtils.isEmpty(zcacheKey) && cacheInfos != null) {
                if (cacheInfos.get(zcacheKey) != null) {
                    cacheInfo = cacheInfos.get(zcacheKey).toString();
                }
            }
            // The flag is set before the proxy call, so if commitTriverResourceCache throws, the
            // record is not retried on later checks.
            appModel.getExtendInfos().put("takePkgAlready", true);
            ITriverAppMonitorProxy appMonitorProxy = RVProxy.get(ITriverAppMonitorProxy.class);
            appMonitorProxy.commitTriverResourceCache(appModel, zcacheKey, cacheInfo, false, supportZCache, isAvailable);
        } catch (Throwable t) {
            RVLogger.e("ZCacheResourceManager", t.getMessage());
        }
    }

}
