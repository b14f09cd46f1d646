/*
 * Routes each resource request for an app to one of three RVResourceManager delegates, picked by
 * the per-app type from ZCacheUtils.getResMngType: 0 is the main manager, 1 the zcache manager and
 * 2 the basic HTTP manager. downloadApp, getInstallPath, installApp and isAvailable first force
 * type 1 when the app has no cache info or zcache is off for its app key. Only apps with cache
 * info and zcache enabled keep a type 0 or 2 stored earlier. All three delegates start as
 * BasicResourceManager instances until setZcacheProxy swaps in the main and zcache managers and
 * chains their fallbacks. The delegates write the type back (the zcache fallback manager stores 1
 * on success and 2 on failure), which steers later calls.
 */
package com.alibaba.triver.kit.zcache.resource;

import android.app.Application;

import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.FileUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.PackageDownloadCallback;
import com.alibaba.ariver.resource.api.PackageInstallCallback;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.ariver.resource.api.proxy.RVResourceManager;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.proxy.IZCacheProxy;
import com.alibaba.triver.kit.api.utils.ResUtils;
import com.alibaba.triver.resource.BasicResourceManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 作为总入口，根据资源管理类型选择资源管理器。
 * 类型：0 主资源管理器，1 zcache资源管理器，2 基础http资源管理器。
 */
public class TriverResourceManager implements RVResourceManager {
    /**
     * 主资源管理器。
     */
    private RVResourceManager mainManager = new BasicResourceManager();
    /**
     * zcache资源管理器，失败时降级到基础资源管理器。
     */
    private RVResourceManager zcacheManager = new BasicResourceManager();
    /**
     * 最基础的http请求资源管理器，兜底使用。
     */
    private RVResourceManager basicManager = new BasicResourceManager();

    /**
     * Deletes the downloaded package through the basic manager only when the app has no cache
     * info. Plugin directories are then removed for every plugin listed in the app info, whatever
     * the cache info holds.
     */
    @Override
    public void deleteDownloadPackage(AppModel app) {
        //混写app需要删除所有插件及宿主的包
        if (app == null) {
            return;
        }
        if (ResUtils.getCacheInfo(app).size() == 0) {
            basicManager.deleteDownloadPackage(app);
        }
        // Each plugin lives in its own directory named by its appId under the plugin dir, so the
        // application context is needed to resolve that dir.
        Application context = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
        if (app.getAppInfoModel() != null && app.getAppInfoModel().getPlugins() != null) {
            List<PluginModel> pluginModelList = app.getAppInfoModel().getPlugins();
            for (int i = 0; i < pluginModelList.size(); i++) {
                FileUtils.delete(new File(ResUtils.getPluginDir(context), pluginModelList.get(i).getAppId()));
                RVLogger.d(RVLogger.makeLogTag("TriverRes"), "deleteDownloadPackage plugin :" + pluginModelList.get(i).getAppId());;
            }
        }
    }

    @Override
    public void downloadApp(AppModel app, boolean sync, @Nullable PackageDownloadCallback downloadCallback) {
        // Without an app or its app info, failure is reported with empty code and messages, and no
        // delegate is touched.
        if (app == null || app.getAppInfoModel() == null) {
            if (downloadCallback != null) {
                downloadCallback.onFailed("", 0, "");
            }
            RVLogger.e(RVLogger.makeLogTag("TriverRes"), "downloadApp but appmodel is null");
            return;
        }
        HashMap<String, JSONObject> cacheInfo = ResUtils.getCacheInfo(app);

        // The override runs on every call. An app stored as type 2 therefore goes back to the
        // zcache manager whenever its cache info is empty or zcache is closed. Example: with empty
        // cache info the type becomes 1 and zcacheManager.downloadApp runs; after setZcacheProxy,
        // a failed zcache update there stores type 2 and hands over to the basic manager.
        if (cacheInfo == null || cacheInfo.size() == 0 || !RVProxy.get(IZCacheProxy.class).isZCacheOpenByAppKey(app.getAppId())) {
            //没有缓存信息或者zcache未开启时，走zcache资源管理器
            ZCacheUtils.setResMngType(app, 1);
        }
        // Any type other than 0, 1 or 2 falls to default and does nothing, so the callback is
        // never called.
        switch (ZCacheUtils.getResMngType(app)) {
            case 0:
                mainManager.downloadApp(app, sync, downloadCallback);
                break;
            case 1:
                zcacheManager.downloadApp(app, sync, downloadCallback);
                break;
            case 2:
                RVLogger.d(RVLogger.makeLogTag("TriverRes"), "downloadApp use basic");
                basicManager.downloadApp(app, sync, downloadCallback);
                break;
            default:
        }
    }

    @Override
    public void deleteInstallStatus(String appId) {

    }

    @Override
    public String getInstallPath(AppModel app) {
        String path = "";
        // isAvailable runs first and may itself reset the type to 1; an unavailable app yields
        // null, while an unknown type yields the empty initial path.
        if (app == null || !isAvailable(app)) {
            return null;
        }

        HashMap<String, JSONObject> cacheInfo = ResUtils.getCacheInfo(app);

        if (cacheInfo == null || cacheInfo.size() == 0 || !RVProxy.get(IZCacheProxy.class).isZCacheOpenByAppKey(app.getAppId())) {
            ZCacheUtils.setResMngType(app, 1);
        }
        switch (ZCacheUtils.getResMngType(app)) {
            case 0:
                path = mainManager.getInstallPath(app);
                break;
            case 1:
                path = zcacheManager.getInstallPath(app);
                break;
            case 2:
                path = basicManager.getInstallPath(app);
                RVLogger.d(RVLogger.makeLogTag("TriverRes"), "getInstallPath use basic, res=" + path);
                break;
            default:
        }
        return path;
    }

    @Override
    public void installApp(AppModel app, @Nullable PackageInstallCallback installCallback) {
        if (app == null || app.getAppInfoModel() == null) {
            if (installCallback != null) {
                installCallback.onResult(false, "");
            }
            RVLogger.e(RVLogger.makeLogTag("TriverRes"), "installApp but appmodel is null");
            return;
        }
        // Records the start of installation before routing, so the start shows up whichever
        // delegate handles it.
        RVProxy.get(RVMonitor.class).flowLog("START_INSTALL_APP", "", "Package", app.getAppId(), null, null);
        HashMap<String, JSONObject> cacheInfo = ResUtils.getCacheInfo(app);

        if (cacheInfo == null || cacheInfo.size() == 0 || !RVProxy.get(IZCacheProxy.class).isZCacheOpenByAppKey(app.getAppId())) {
            ZCacheUtils.setResMngType(app, 1);
        }
        switch (ZCacheUtils.getResMngType(app)) {
            case 0:
                mainManager.installApp(app, installCallback);
                break;
            case 1:
                zcacheManager.installApp(app, installCallback);
                break;
            case 2:
                // For type 2 with the package already available, success is reported directly,
                // without calling basicManager.installApp. The path is built from the Triver
                // directory plus a file name derived from the package URL. With a null callback
                // this branch does nothing.
                if (isAvailable(app)) {
                    if (installCallback != null) {
                        RVProxy.get(RVMonitor.class).flowLog("INSTALL_APP_SUCCESS", "use http", "Package", app.getAppId(), null, null);
                        Application context = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
                        File file = new File(ResUtils.getTriverDir(context), ResUtils.toFileName(ResUtils.getAppPackageUrl(app)));
                        installCallback.onResult(true, file.getAbsolutePath());
                    }
                } else { //如果走到这里就是基础兜底
                    RVLogger.d(RVLogger.makeLogTag("TriverRes"), "installApp use basic");
                    basicManager.installApp(app, installCallback);
                }
                break;
            default:
        }
    }

    @Override
    public boolean isAvailable(AppModel app) {
        // Stays false when the stored type matches no case.
        boolean bool = false;
        if (app == null) {
            RVLogger.e(RVLogger.makeLogTag("TriverRes"), "isAvailable but appmodel is null");
            return false;
        }
        HashMap<String, JSONObject> cacheInfo = ResUtils.getCacheInfo(app);
        if (cacheInfo == null || cacheInfo.size() == 0 || !RVProxy.get(IZCacheProxy.class).isZCacheOpenByAppKey(app.getAppId())) {
            ZCacheUtils.setResMngType(app, 1);
        }
        switch (ZCacheUtils.getResMngType(app)) {
            case 0:
                bool = mainManager.isAvailable(app);
                break;
            case 1:
                bool = zcacheManager.isAvailable(app);
                break;
            case 2:
                bool = basicManager.isAvailable(app);
                break;
            default:
        }
        return bool;
    }

    @Override
    public boolean isDownloaded(AppModel appModel) {
        // Downloaded is treated as the same thing as available.
        return isAvailable(appModel);
    }

    @Nullable
    @Override
    public String getInstalledAppVersion(String appId) {
        return null;
    }

    /**
     * Installs the given managers as delegates and chains them: main falls back to zcache, and
     * zcache falls back to the basic manager. Until this is called, every type routes to a plain
     * BasicResourceManager.
     */
    public void setZcacheProxy(RVResourceExtManager mainManager, RVResourceExtManager zcacheManager) {
        RVLogger.d("AriverInt:TriverResourceManager", "setZcacheProxy is called");
        this.mainManager = mainManager;
        this.zcacheManager = zcacheManager;

        //设置zcache降级
        mainManager.setZcacheFallbackResourceManager(zcacheManager);
        //设置基础资源管理器兜底
        zcacheManager.setZcacheFallbackResourceManager(basicManager);

    }
}
