/*
 * Static facade that passes app-info work to one shared AppInfoCenterInternal instance, so every
 * caller in the process uses the same state. Most methods are for worker threads and only
 * delegate. getMaxAsyncTime instead reads the stored accelerator config directly. loadAppInfo
 * checks the calling thread's looper: calls from the main thread go to a separate internal entry
 * point, and calls from any other thread go to loadAppInfoOnWorker.
 */
package com.alibaba.triver.appinfo.core;

import android.os.Looper;

import androidx.annotation.WorkerThread;

import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.triver.appinfo.storage.AppInfoStorage;

import java.util.List;

public class AppInfoCenter {
    /**
     * Created once when the class loads; every static method shares it, so its state lasts across
     * calls.
     */
    private static AppInfoCenterInternal internal = new AppInfoCenterInternal();

    @WorkerThread
    public static AppInfoStrategy getStrategy(String appId, String version) {
        return internal.getStrategy(appId, version);
    }

    @WorkerThread
    public static void clearCache() {
        internal.clearCache();
    }


    /**
     * update max async time
     */
    @WorkerThread
    public static void updateMaxAsyncTime(long maxAsyncTime) {
        internal.updateMaxAsyncTime(maxAsyncTime);
    }

    /**
     * clear expired appInfos
     */
    @WorkerThread
    public static void clearExpired() {
        internal.clearExpired();
    }

    /**
     * get appModel
     */
    @WorkerThread
    public static AppModel getAppModel(String appId, String version, String pubId) {
        return internal.getAppModel(appId, version, pubId);
    }

    /**
     * get max async time, 1800 if no accelerator config is stored
     */
    @WorkerThread
    public static long getMaxAsyncTime() {
        AcceleratorConfig config = AppInfoStorage.getInstance().getAcceleratorConfig();
        // With no accelerator config stored, the fallback 1800 is returned and the internal
        // instance is not consulted.
        if (config != null) {
            return config.getMaxAsyncTime();
        }
        return 1800L;
    }

    @WorkerThread
    public static void updateLoadSeconds(long maxSyncSeconds, long maxAsyncSeconds) {
        internal.updateLoadSeconds(maxSyncSeconds, maxAsyncSeconds);

    }

    /**
     * update the important config list
     */
    @WorkerThread
    public static void updateConfig(List<AcceleratorConfig.ConfigItem> configList) {
        internal.updateConfig(configList);
    }


    /**
     * on the main thread, hand over to the internal loader; otherwise load on the current thread
     */
    public static void loadAppInfo(final AppRequestParams requestParams, AppInfoCallBack callBack) {
        // Looper.myLooper() is null on a thread without a looper, which never equals the main
        // looper, so such threads take the worker path.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            internal.loadAppInfoFromMainThread(requestParams, callBack);
        } else {
            loadAppInfoOnWorker(requestParams, callBack);
        }
    }

    @WorkerThread
    public static void loadAppInfoOnWorker(final AppRequestParams requestParams, final AppInfoCallBack callBack) {
        internal.loadAppInfoOnWorker(requestParams,callBack);
    }
}
