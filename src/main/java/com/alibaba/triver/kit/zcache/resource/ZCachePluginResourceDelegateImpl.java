/*
 * Resolves plugin packages through zcache alone, with no further fallback. A download updates the
 * package synchronously by its package URL and then reads the local path. The async variant runs
 * that same download on the URGENT_DISPLAY executor and reports through
 * InnerPluginDownloadCallback. Path and availability checks read the zcache path directly, and an
 * empty path signals failure throughout.
 */
package com.alibaba.triver.kit.zcache.resource;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.triver.kit.api.proxy.IZCacheProxy;
import com.alibaba.triver.resource.InnerPluginDownloadCallback;
import com.alibaba.triver.resource.PluginResourceDelegate;

public class ZCachePluginResourceDelegateImpl implements PluginResourceDelegate {

    /**
     * 通过zcache下载插件包，成功时返回安装路径，否则返回空字符串
     */
    @Override
    public String downloadApp(PluginModel pluginModel) {
        String path = "";
        if (pluginModel == null) {
            return "";
        }
        Bundle bundle = RVProxy.get(IZCacheProxy.class).updatePackRemote(pluginModel.getPackageUrl(), "", 6);
        // Same success rule as for apps: a non-null error with errCode 0. Otherwise path stays
        // empty.
        if (bundle != null && bundle.get("error") != null && ((com.taobao.zcachecorewrapper.model.Error) bundle.get("error")).errCode == 0) {
            path = ZCacheUtils.getMiniAppFilePathRemote2(pluginModel.getAppId(), pluginModel.getPackageUrl(), "");
            RVLogger.d("ZCachePluginResourceDelegateImpl", pluginModel.getAppId() + " downloadPlugin use zcache fallback succ.");
        }

        return path;
    }

    @Override
    public String downloadAppAsync(final PluginModel pluginModel,
                                   final InnerPluginDownloadCallback callback) {
        // updatePackRemote can block, so the download runs off the caller's thread. The method
        // always returns null, so results arrive only through the callback: onError with code 1 on
        // an empty path, onSuccess otherwise.
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.URGENT_DISPLAY).execute(new Runnable() {
            @Override
            public void run() {
                //在线程池中异步下载
                String path = downloadApp(pluginModel);
                if (TextUtils.isEmpty(path)) {
                    callback.onError(pluginModel, 1, "basic download failed");
                } else {
                    callback.onSuccess(pluginModel);
                }
            }
        });
        return null;
    }

    @Override
    public String getInstallPath(PluginModel pluginModel) {
        // Null when the plugin or its package URL is missing; otherwise whatever zcache returns,
        // which may be empty.
        if (pluginModel != null && !TextUtils.isEmpty(pluginModel.getPackageUrl())) {
            return ZCacheUtils.getMiniAppFilePathRemote2(pluginModel.getAppId(), pluginModel.getPackageUrl(), "");
        } else {
            return null;
        }
    }

    @Override
    public boolean isAvailable(PluginModel pluginModel) {
        if (pluginModel != null && !TextUtils.isEmpty(pluginModel.getPackageUrl())) {
            // Available means zcache yields a non-empty path for the plugin's appId and package
            // URL.
            boolean isAvaiable = !TextUtils.isEmpty(ZCacheUtils.getMiniAppFilePathRemote2(pluginModel.getAppId(), pluginModel.getPackageUrl(), ""));
            if (isAvaiable) {
                RVLogger.d("ZCachePluginResourceDelegateImpl", pluginModel.getAppId() + " plugin isAvailable use zcache fallback");
            }
            return isAvaiable;
        } else {
            return false;
        }
    }
}
