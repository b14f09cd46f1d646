package com.alibaba.triver.kit.api.proxy;

import android.os.Bundle;

import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PluginModel;

/**
 * Stand-in for the mini-app container's package-cache proxy: the local path of a mini-app file in
 * the package cache (in this process or asked of the main one), whether the cache is on for an
 * app key, its on/off setting, syncing a sub-process's settings, updating or removing a package
 * (in the main process, or on disc only); and the two extension points the main and the
 * sub-process side answer through.
 */
public interface IZCacheProxy {

    String getMiniAppFilePath(String appKey, String version);

    String getMiniAppFilePathRemote(String appKey, String version);

    boolean isZCacheOpenByAppKey(String key);

    void removeAZCacheRemote(String appKey);

    void setConfig(boolean open, String disabledKeys);

    void syncSubProcessConfig();

    Bundle updatePackRemote(String key, String data, int type);

    void updatePackRemoteDiscOnly(AppModel appModel);

    void updatePackRemoteDiscOnly(PluginModel pluginModel);

    /** Answers in the process that asks. */
    interface ZCachePoint extends Extension {

        String getMiniAppFilePath(String appKey, String version);

        void syncSubProcessConfig();
    }

    /** Answers in the main process for a sub-process. */
    interface ZCachePointRemote extends Extension {

        String getMiniAppFilePathRemote(String appKey, String version);

        void removeAZCacheRemote(String appKey);

        Bundle updatePackRemote(String key, String data, int type);
    }
}
