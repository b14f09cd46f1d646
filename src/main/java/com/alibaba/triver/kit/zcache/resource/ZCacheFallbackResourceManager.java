/*
 * Tries zcache for an app package first and hands the app to a configured fallback manager when
 * zcache fails. A download asks IZCacheProxy.updatePackRemote to update the package by its URL.
 * Install, install path and availability all read the local zcache path through
 * ZCacheUtils.getMiniAppFilePathRemote2. On success the app's resource type is stored as 1; on
 * failure it is stored as 2 before delegating, and TriverResourceManager reads that type to choose
 * its delegate. setZcacheFallbackResourceManager must be called first; with no fallback set, a
 * failure leaves the callback uncalled.
 */
package com.alibaba.triver.kit.zcache.resource;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.PackageDownloadCallback;
import com.alibaba.ariver.resource.api.PackageInstallCallback;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.proxy.RVResourceManager;
import com.alibaba.triver.kit.api.proxy.IZCacheProxy;
import com.alibaba.triver.kit.api.utils.ResUtils;
import com.alibaba.triver.resource.TriverResourceMonitor;

/**
 * 类说明: 先走zcache模式，如果zcache失败，降级到设置的兜底资源管理器
 */
public class ZCacheFallbackResourceManager implements RVResourceExtManager {

    /**
     * Null until setZcacheFallbackResourceManager is called; while null, zcache failures end
     * without any callback.
     */
    private RVResourceManager fallbackManager;

    /**
     * 通过zcache下载包，失败时降级到兜底资源管理器
     */
    @Override
    public void downloadApp(final AppModel appModel, boolean forceDowngrade, @Nullable final PackageDownloadCallback downloadCallback) {
        // forceDowngrade is not passed to zcache; it only reaches the fallback manager.
        Bundle bundle = RVProxy.get(IZCacheProxy.class).updatePackRemote(ResUtils.getAppPackageUrl(appModel), "", 6);
        // Failure means no bundle, no "error" entry, or a non-zero errCode; only a present error
        // object with code 0 counts as success. A timed-out update in ZCacheProxyImpl returns a
        // bundle without "error", so it lands here.
        if (bundle == null || bundle.get("error") == null || ((com.taobao.zcachecorewrapper.model.Error)bundle.get("error")).errCode != 0) {
            TriverResourceMonitor.trackAppResourceStat(appModel, false, true, "UPDATE_PACK_RETURN_NULL");
            RVProxy.get(RVMonitor.class).flowLog("DOWNLOAD_APP_FAILED", "use zCache with bundle null 降级http下载", "Package", appModel.getAppId(), null, null);
            RVLogger.d("ZCacheFallbackResourceManager", appModel.getAppId() + " downloadApp use basic sadly.");
            if (null != fallbackManager) {
                ZCacheUtils.setResMngType(appModel, 2);
                fallbackManager.downloadApp(appModel, forceDowngrade, downloadCallback);
            }
        }  else {
            TriverResourceMonitor.trackAppResourceStat(appModel, true, true, "");
            RVProxy.get(RVMonitor.class).flowLog("DOWNLOAD_APP_SUCCESS", "use zCache", "Package", appModel.getAppId(), null, null);
            RVLogger.d("ZCacheFallbackResourceManager", appModel.getAppId() + " downloadApp use zcache succ.");
            ZCacheUtils.setResMngType(appModel, 1);
            if (downloadCallback != null) {
                // On success the callback receives the local zcache path looked up by appId and
                // package URL, not anything taken from the update bundle.
                downloadCallback.onFinish(ZCacheUtils.getMiniAppFilePathRemote2(appModel.getAppId(), ResUtils.getAppPackageUrl(appModel), ""));
            }
        }
    }

    @Override
    public void deleteInstallStatus(String appId) {

    }

    @Override
    public void deleteDownloadPackage(AppModel appModel) {

    }

    /**
     * 通过package url获取路径
     */
    @Override
    public String getInstallPath(AppModel appModel) {
        // appModel is dereferenced without a null check, so callers must pass a non-null app.
        String installPath = ZCacheUtils.getMiniAppFilePathRemote2(appModel.getAppId(), ResUtils.getAppPackageUrl(appModel), "");
        RVLogger.d("ZCacheFallbackResourceManager", appModel.getAppId() + " getInstallPath use zcache. res = " + installPath);
        return installPath;
    }

    @Override
    public void installApp(final AppModel appModel, @Nullable final PackageInstallCallback installCallback) {
        // An empty lookup result means zcache does not hold the package, which triggers the
        // fallback with type 2.
        String installPath = ZCacheUtils.getMiniAppFilePathRemote2(appModel.getAppId(), ResUtils.getAppPackageUrl(appModel), "");
        if (!TextUtils.isEmpty(installPath)) {
            RVLogger.d("ZCacheFallbackResourceManager", appModel.getAppId() + " installApp use zcache succ.");
            RVProxy.get(RVMonitor.class).flowLog("INSTALL_APP_SUCCESS", "use zCache", "Package", appModel.getAppId(), null, null);
            ZCacheUtils.setResMngType(appModel, 1);
            if (installCallback != null) {
                installCallback.onResult(true, installPath);
            }
        } else {
            RVProxy.get(RVMonitor.class).flowLog("INSTALL_APP_FAILED", "use zCache", "Package", appModel.getAppId(), null, null);
            RVLogger.d("ZCacheFallbackResourceManager", appModel.getAppId() + " installApp use basic sadly.");
            if (null != fallbackManager) {
                ZCacheUtils.setResMngType(appModel, 2);
                fallbackManager.installApp(appModel, installCallback);
            }
        }
    }

    /**
     * 判断zcache里是否有包
     */
    @Override
    public boolean isAvailable(AppModel appModel) {
        // Only reads the zcache path; unlike install and download, it leaves the stored resource
        // type unchanged.
        String path = ZCacheUtils.getMiniAppFilePathRemote2(appModel.getAppId(), ResUtils.getAppPackageUrl(appModel), "");
        if (!TextUtils.isEmpty(path)) {
            RVLogger.d("ZCacheFallbackResourceManager", appModel.getAppId() + " isAvailable use zCache");
            return true;
        }
        return false;
    }

    @Override
    public boolean isDownloaded(AppModel appModel) {
        return isAvailable(appModel);
    }

    @Nullable
    @Override
    public String getInstalledAppVersion(String appId) {
        return null;
    }

    @Override
    public void setZcacheFallbackResourceManager(RVResourceManager resourceManager) {
        fallbackManager = resourceManager;
    }
}
