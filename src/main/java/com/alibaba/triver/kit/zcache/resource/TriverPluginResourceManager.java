/*
 * Resolves, downloads and installs mini-app plugins by choosing, per plugin, between a ZCache pack
 * and a classic PluginResourceDelegate. A plugin takes the ZCache route when ResUtils yields pack
 * data for it and ZCache is open for its app id; otherwise the delegate handles it.
 * downloadPlugins starts asynchronous work on both routes and then blocks the caller on a
 * CountDownLatch for up to 15 seconds. getInstallPath, installPlugins and isAvailable prefer a
 * non-empty ZCache file path and fall back to the delegate. Plugin models are read and saved
 * through PluginInfoCenter.
 */
package com.alibaba.triver.kit.zcache.resource;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.PluginDownloadCallback;
import com.alibaba.ariver.resource.api.PluginInstallCallback;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.ariver.resource.api.proxy.RVPluginResourceManager;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.Triver;
import com.alibaba.triver.appinfo.core.PluginInfoCenter;
import com.alibaba.triver.kit.api.proxy.ITriverAppMonitorProxy;
import com.alibaba.triver.kit.api.proxy.IZCacheProxy;
import com.alibaba.triver.kit.api.utils.ResUtils;
import com.alibaba.triver.resource.InnerPluginDownloadCallback;
import com.alibaba.triver.resource.PluginResourceDelegate;
import com.alibaba.triver.resource.TriverResourceMonitor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class TriverPluginResourceManager implements RVPluginResourceManager {

    /**
     * With a null delegate, downloadPlugins fails with code 3, getInstallPath returns "",
     * installPlugins fails with code 2, and isAvailable returns false for a non-empty list.
     */
    private PluginResourceDelegate delegate;

    /**
     * Runs one ZCache pack update off the calling thread and turns the returned Bundle into one
     * callback plus one monitor record.
     */
    class PluginUpdateTask implements Runnable {

        PluginModel model;

        String appId;

        String pluginData;

        InnerPluginDownloadCallback callback;

        public PluginUpdateTask(PluginModel model, ResUtils.PackPluginData packData, InnerPluginDownloadCallback callback) {
            this.model = model;
            // The pack key is sent as the id for the remote update. The pack info is turned into a
            // string here, so the task carries a fixed snapshot of it.
            this.appId = packData.key;
            this.pluginData = packData.info.toString();
            this.callback = callback;
        }

        @Override
        public void run() {
            // A null Bundle from the remote update is reported as error -1 with the monitor reason
            // "UPDATE_PACK_RETURN_NULL".
            Bundle result = RVProxy.get(IZCacheProxy.class).updatePackRemote(appId, pluginData, 6);
            if (result == null) {
                callback.onError(model, -1, "bundle is null");
                TriverResourceMonitor.trackPluginResourceStat(model, false, true, appId, pluginData, "UPDATE_PACK_RETURN_NULL");
            } else {
                // Error code 0 is the only success case. A missing error object counts as failure
                // -1 ("ERROR_IS_NULL"), and a non-zero code is forwarded with its message and
                // logged as its numeric text.
                com.taobao.zcachecorewrapper.model.Error error = (com.taobao.zcachecorewrapper.model.Error) result.get("error");
                if (error == null) {
                    callback.onError(model, -1, "error is null");
                    TriverResourceMonitor.trackPluginResourceStat(model, false, true, appId, pluginData, "ERROR_IS_NULL");
                } else if (error.errCode != 0) {
                    callback.onError(model, error.errCode, error.errMsg);
                    TriverResourceMonitor.trackPluginResourceStat(model, false, true, appId, pluginData, error.errCode + "");
                } else {
                    callback.onSuccess(model);
                    TriverResourceMonitor.trackPluginResourceStat(model, true, true, appId, pluginData, "");
                }
            }
        }
    }

    public TriverPluginResourceManager(PluginResourceDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void downloadPlugins(List<PluginModel> list, final PluginDownloadCallback callback) {
        // Without a delegate, neither download route can be served, so the whole batch fails at
        // once with code 3.
        if (delegate == null) {
            callback.onFailed(3, "inner error");
            return;
        }
        // An empty list has nothing to download, so success is reported at once.
        if (list.size() == 0) {
            RVLogger.e("TriverPluginResourceManager", "plugin downloadApp but no plugin model.");
            callback.onSuccess();
            return;
        }
        List<PluginModel> zcacheModelList = new ArrayList<>();
        List<PluginModel> classicModelList = new ArrayList<>();
        // Partitions the list. A ZCache-eligible plugin is queued only when its ZCache path is
        // still empty, and a classic plugin is queued only when the delegate reports it
        // unavailable. Plugins already present land in neither list. For example, one ZCache
        // plugin with a path, one ZCache plugin without a path and one unavailable classic plugin
        // give lists of size 1 and 1.
        for (int i = 0; i < list.size(); i++) {
            ResUtils.PackPluginData packData = ResUtils.getPackPluginData(list.get(i));
            if (packData != null
                && RVProxy.get(IZCacheProxy.class).isZCacheOpenByAppKey(list.get(i).getAppId())
            ) {
                String zcachePath = ZCacheUtils.getMiniAppFilePath2(list.get(i).getAppId(), packData.key, packData.info.toString());
                if (TextUtils.isEmpty(zcachePath)) {
                    zcacheModelList.add(list.get(i));
                }
            } else {
                if (!delegate.isAvailable(list.get(i))) {
                    classicModelList.add(list.get(i));
                }
            }
        }

        if (zcacheModelList.size() > 0 || classicModelList.size() > 0) {
            RVExecutorService executorService = RVProxy.get(RVExecutorService.class);
            // The latch starts at the number of queued items, for example 2 in the case above.
            // Each success or error callback counts it down once.
            final CountDownLatch countDownLatch = new CountDownLatch(zcacheModelList.size() + classicModelList.size());
            // Set by compareAndSet, so only the first callback failure, or the timeout, gets to
            // send onFailed. Once set, onSuccess is suppressed.
            final AtomicBoolean errorCode = new AtomicBoolean(false);
            InnerPluginDownloadCallback downloadCallback = new InnerPluginDownloadCallback() {
                @Override
                public void onSuccess(PluginModel pluginModel) {
                    RVProxy.get(RVMonitor.class).flowLog("DOWNLOAD_PLUGIN_SUCCESS", "pluginId" + pluginModel, "Plugin",
                            null, null, null);
                    RVLogger.d("TriverPluginResourceManager", "plugin " + pluginModel.getAppId() + " downloadPlugin item success");
                    countDownLatch.countDown();
                }

                @Override
                public void onError(PluginModel pluginModel, int err, String errMsg) {
                    // Each failed item is first reported through onSingleFailed. It is then
                    // retried synchronously through delegate.downloadApp, whichever route it came
                    // from, and an empty result means the retry failed too.
                    callback.onSingleFailed(pluginModel, err, errMsg);
                    RVLogger.d("TriverPluginResourceManager", "plugin " + pluginModel.getAppId() + " downloadPlugin item failed, code = " + err + ", msg = " + errMsg);
                    if (TriverPluginResourceManager.this.delegate != null) {
                        String result = TriverPluginResourceManager.this.delegate.downloadApp(pluginModel);
                        // When the first retry fails, onFailed is sent with code 1 and the flag is
                        // raised.
                        if (TextUtils.isEmpty(result) && errorCode.compareAndSet(false, true)) {
                            RVProxy.get(RVMonitor.class).flowLog("DOWNLOAD_PLUGIN_FAILED", "pluginId" + pluginModel, "Plugin",
                                    null, null, null);
                            callback.onFailed(1, pluginModel.getAppId() + " download failed");
                            RVLogger.e("TriverPluginResourceManager", "plugin " + pluginModel.getAppId() + " downloadPlugins failed because of " + pluginModel.getAppId());
                        } else {
                            RVProxy.get(RVMonitor.class).flowLog("DOWNLOAD_PLUGIN_SUCCESS", "pluginId" + pluginModel, "Plugin",
                                    null, null, null);
                        }
                    }
                    // The latch is counted down only after the retry, so the 15 second wait also
                    // covers retry time.
                    countDownLatch.countDown();
                }
            };

            for (int i = 0; i < zcacheModelList.size(); i++) {
                ResUtils.PackPluginData packData = ResUtils.getPackPluginData(zcacheModelList.get(i));
                if (packData != null) {
                    // Each ZCache update runs as its own task on the URGENT_DISPLAY executor, so
                    // updates can proceed in parallel.
                    executorService.getExecutor(ExecutorType.URGENT_DISPLAY).execute(new PluginUpdateTask(zcacheModelList.get(i),
                            packData, downloadCallback));
                }
            }

            for (int i = 0; i < classicModelList.size(); i++) {
                PluginModel model = classicModelList.get(i);
                if (model != null) {
                    RVProxy.get(RVMonitor.class).flowLog("START_DOWNLOAD_PLUGIN", "pluginId" + model, "Plugin",
                            null, null, null);
                }
                // Classic downloads share the same callback, so their results count down the same
                // latch and share the same failure flag.
                delegate.downloadAppAsync(model, downloadCallback);
            }

            try {
                // After 15000 ms with items still pending, onFailed(2) is sent unless a failure
                // was already flagged. Otherwise onSuccess is sent unless a failure was flagged.
                if (!countDownLatch.await(15000, TimeUnit.MILLISECONDS)) {
                    if (errorCode.compareAndSet(false, true)) {
                        callback.onFailed(2, "request timeout");
                        RVLogger.e("TriverPluginResourceManager", "plugin downloadPlugins failed");
                    }
                } else if (!errorCode.get()) {
                    callback.onSuccess();
                    RVLogger.d("TriverPluginResourceManager", "plugin downloadPlugins success");
                }
            } catch (InterruptedException e) {
                // An interrupted wait is reported as the same code 2 timeout, but only when no
                // failure has been flagged yet.
                if (!errorCode.get()) {
                    callback.onFailed(2, "request timeout");
                    RVLogger.e("TriverPluginResourceManager", "plugin downloadPlugins failed");
                }
                RVLogger.w(Log.getStackTraceString(e));
            }
        } else {
            // Reached when every plugin is already present on its route, so success is reported
            // without scheduling any work.
            RVLogger.e("TriverPluginResourceManager", "plugin we should have at least one plugin modle.");
            callback.onSuccess();
        }
    }

    @Override
    public PluginModel getRequiredPlugin(String s, String s1) {
        // Lookup is passed straight to PluginInfoCenter with both arguments unchanged.
        return PluginInfoCenter.getPluginModel(s, s1);
    }

    @Override
    public String getInstallPath(PluginModel model) {
        if (delegate == null) {
            return "";
        }
        String res = "";
        // The ZCache path wins only when it is non-empty. If ZCache is open but the path comes
        // back empty, the delegate's install path is returned instead.
        ResUtils.PackPluginData packData = ResUtils.getPackPluginData(model);
        if (packData != null
            && RVProxy.get(IZCacheProxy.class).isZCacheOpenByAppKey(model.getAppId())
        ) {
            res = ZCacheUtils.getMiniAppFilePath2(model.getAppId(), packData.key, packData.info.toString());
        }
        if (packData != null && !TextUtils.isEmpty(res)) {
            RVLogger.d("TriverPluginResourceManager", "plugin " + model.getAppId() + " getInstallPath use zcache, res = " + res);
            return res;
        }

        res = delegate.getInstallPath(model);
        RVLogger.d("TriverPluginResourceManager", "plugin " + model.getAppId() + " getInstallPath use basic, res = " + res);
        return res;
    }

    @Override
    public void installPlugins(List<PluginModel> list, @Nullable PluginInstallCallback pluginInstallCallback) {
        if (delegate == null) {
            if (pluginInstallCallback != null) {
                pluginInstallCallback.onFailed(2, "delegate is null");
            }
            return;
        }

        // Nothing is copied here. Each plugin is paired, in input order, with a path chosen by the
        // same rule as getInstallPath, and a delegate path is added even when it is empty.
        List<Pair<PluginModel, String>> pairList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ResUtils.PackPluginData packData = ResUtils.getPackPluginData(list.get(i));
            String res = "";
            if (packData != null
                && RVProxy.get(IZCacheProxy.class).isZCacheOpenByAppKey(list.get(i).getAppId())
            ) {
                res = ZCacheUtils.getMiniAppFilePath2(list.get(i).getAppId(), packData.key, packData.info.toString());
            }
            if (packData != null && !TextUtils.isEmpty(res)) {
                pairList.add(Pair.create(list.get(i), res));
                RVLogger.d("TriverPluginResourceManager", "plugin " + i + ", appid = " + list.get(i).getAppId() + " installPlugins use zcache, res = " + res);
            } else {
                res = delegate.getInstallPath(list.get(i));
                pairList.add(Pair.create(list.get(i), res));
                RVLogger.d("TriverPluginResourceManager", "plugin " + i + ", appid = " + list.get(i).getAppId() + " installPlugins use basic, res = " + res);
            }
        }
        // The callback is optional; without one the computed pairs are discarded.
        if (pluginInstallCallback != null) {
            pluginInstallCallback.onSuccess(pairList);
        }
    }

    @Override
    public boolean isAvailable(List<PluginModel> list) {
        // An empty list counts as available. This check comes before the delegate check, so it
        // returns true even when the delegate is null.
        if (list.size() == 0) {
            RVLogger.e("TriverPluginResourceManager", "plugin list is null");
            return true;
        }
        if (delegate == null) {
            RVLogger.e("TriverPluginResourceManager", "plugin manager init fatal");
            return false;
        }
        RVLogger.d("TriverPluginResourceManager", "plugin isAvailable, num = " + list.size());
        // Stops at the first unavailable plugin and returns false, so later plugins are neither
        // checked nor reported. True comes back only when every plugin passes.
        for (int i = 0; i < list.size(); i++) {
            ResUtils.PackPluginData packData = ResUtils.getPackPluginData(list.get(i));
            if (packData != null
                && RVProxy.get(IZCacheProxy.class).isZCacheOpenByAppKey(list.get(i).getAppId())
            ) {
                String res = ZCacheUtils.getMiniAppFilePath2(list.get(i).getAppId(), packData.key, packData.info.toString());
                // A ZCache-eligible plugin is available when its ZCache path exists or when the
                // delegate reports it available. The monitor call is wrapped so that a failure in
                // it never changes the result.
                if (!TextUtils.isEmpty(res) || delegate.isAvailable(list.get(i))) {
                    try {
                        commitResourceCache(list.get(i), packData, TextUtils.isEmpty(res), true);
                    } catch (Throwable t){
                        t.printStackTrace();
                    }
                    RVLogger.d("TriverPluginResourceManager", "plugin " + i + ", id " + list.get(i).getAppId() + " isAvailable true, " + (TextUtils.isEmpty(res) ? "basic" : "zcache"));
                    continue;
                }
                try {
                    commitResourceCache(list.get(i), packData, true, false);
                } catch (Throwable t){
                    t.printStackTrace();
                }
                RVLogger.d("TriverPluginResourceManager", "plugin " + i + ", id " + list.get(i).getAppId() + " isAvailable false, both zcache and basic");
            } else {
                // Available classic plugins are skipped without a monitor record. Unavailable ones
                // are reported with no pack data.
                if (delegate.isAvailable(list.get(i))) {
                    continue;
                }
                try {
                    commitResourceCache(list.get(i), null, false, false);
                } catch (Throwable t){
                    t.printStackTrace();
                }
                RVLogger.d("TriverPluginResourceManager", "plugin " + i + ", id " + list.get(i).getAppId() + " isAvailable false, basic");
            }
            return false;
        }
        return true;
    }

    /**
     * Reports a plugin's cache state at most once per model, and only when resource monitoring is
     * enabled. It does this by setting "takePkgAlready" in the model's extend info, creating that
     * JSONObject when it is missing. Name and info are sent as empty strings when there is no pack
     * data. Any error is logged by its message instead of being thrown.
     */
    private void commitResourceCache(PluginModel pluginModel, ResUtils.PackPluginData data, boolean hasZcache, boolean isAvailable) {
        try {
            if (Triver.isResourceMonitorEnabled(RVProxy.get(RVEnvironmentService.class).getApplicationContext())) {
                if (pluginModel.getExtendInfo() == null) {
                    pluginModel.setExtendInfo(new JSONObject());
                }
                // A model already marked true returns here. If the key is absent, or present but
                // false, the model is reported and the mark is set.
                if (pluginModel.getExtendInfo().containsKey("takePkgAlready")) {
                    if (pluginModel.getExtendInfo().getBoolean("takePkgAlready")) {
                        return;
                    }
                }
                pluginModel.getExtendInfo().put("takePkgAlready", true);
                String pkgName = "";
                String pkgInfo = "";
                if (data != null) {
                    pkgName = data.key;
                    pkgInfo = data.info == null ? "" : data.info.toString();
                }

                RVProxy.get(ITriverAppMonitorProxy.class).commitTriverPluginResourceCache(pluginModel, pkgName, pkgInfo, false, hasZcache, isAvailable);
            }
        } catch (Throwable throwable) {
            RVLogger.e("TriverPluginResourceManager", throwable.getMessage());
        }
    }

    @Override
    public void savePluginModelList(List<PluginModel> list) {
        // A null list is ignored; each model is saved on its own through PluginInfoCenter.
        if (list != null) {
            for (PluginModel pluginModel : list) {
                PluginInfoCenter.savePluginModel(pluginModel);
            }
        }
    }
}
