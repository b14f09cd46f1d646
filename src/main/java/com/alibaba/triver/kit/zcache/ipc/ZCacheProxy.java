/*
 * Implements IZCacheProxy mostly by forwarding calls to two extension points. ZCachePoint handles
 * local path lookups and the sub-process config sync. ZCachePointRemote handles remote path
 * lookups, removal and pack updates. Each call builds its point afresh with
 * ExtensionPoint.as(...).create(). The flag and disabled-key string written by setConfig alone
 * decide isZCacheOpenByAppKey. Both updatePackRemoteDiscOnly overloads bypass the extension points
 * and call ZCacheManager directly with type 6, logging the outcome and catching any Throwable.
 */
package com.alibaba.triver.kit.zcache.ipc;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.proxy.IZCacheProxy;
import com.alibaba.triver.kit.api.utils.ResUtils;
import com.taobao.zcache.ZCacheManager;
import com.taobao.zcachecorewrapper.IZCacheCore;

import java.util.HashMap;

public class ZCacheProxy implements IZCacheProxy {

    /**
     * Starts true, so before setConfig runs every key is reported open.
     */
    private boolean zcacheEnabled = true;

    /**
     * Held as one raw string and never split.
     */
    private String disabledAppKeys;

    @Override
    public String getMiniAppFilePath(String appKey, String version) {
        ZCachePoint zCachePoint = ExtensionPoint.as(ZCachePoint.class).create();
        return zCachePoint.getMiniAppFilePath(appKey, version);
    }

    @Override
    public String getMiniAppFilePathRemote(String appKey, String version) {
        ZCachePointRemote zCachePointRemote = ExtensionPoint.as(ZCachePointRemote.class).create();
        return zCachePointRemote.getMiniAppFilePathRemote(appKey, version);
    }

    @Override
    public boolean isZCacheOpenByAppKey(String key) {
        if (!zcacheEnabled) {
            return false;
        }
        // Null or empty key, or no disabled keys, means open. Otherwise the key is tested as a
        // substring of the whole string. Example: with disabled "a1,b2", key "b2" gives false and
        // key "c3" gives true.
        return TextUtils.isEmpty(key) || TextUtils.isEmpty(disabledAppKeys) || !disabledAppKeys.contains(key);
    }

    @Override
    public void removeAZCacheRemote(String appKey) {
        ZCachePointRemote zCachePointRemote = ExtensionPoint.as(ZCachePointRemote.class).create();
        zCachePointRemote.removeAZCacheRemote(appKey);
    }

    @Override
    public void setConfig(boolean open, String disabledKeys) {
        // Both values are replaced together; passing null keys while open is true reopens every
        // key.
        this.zcacheEnabled = open;
        this.disabledAppKeys = disabledKeys;
    }

    @Override
    public void syncSubProcessConfig() {
        ZCachePoint zCachePoint = ExtensionPoint.as(ZCachePoint.class).create();
        zCachePoint.syncSubProcessConfig();
    }

    @Override
    public Bundle updatePackRemote(String key, String data, int type) {
        ZCachePointRemote zCachePointRemote = ExtensionPoint.as(ZCachePointRemote.class).create();
        return zCachePointRemote.updatePackRemote(key, data, type);
    }

    @Override
    public void updatePackRemoteDiscOnly(AppModel appModel) {
        if (appModel != null) {
            try {
                HashMap<String, JSONObject> pkgCacheInfo = ResUtils.getCacheInfo(appModel);
                // Only one map entry is used. The map is a HashMap, so when it holds several
                // entries, which one is sent is not fixed.
                if(pkgCacheInfo != null && pkgCacheInfo.size() > 0){
                    String id = pkgCacheInfo.keySet().iterator().next();
                    // Type 6 matches the pack updates in TriverPluginResourceManager. The callback
                    // only logs, so the caller learns nothing of the outcome.
                    ZCacheManager.getInstance().updatePack(id, pkgCacheInfo.get(id).toJSONString(), 6, new IZCacheCore.UpdateCallback() {
                        @Override
                        public void finish(String s, com.taobao.zcachecorewrapper.model.Error error) {
                            RVLogger.d("ZCacheProxy", s + " , " + error);
                        }
                    });
                }
            }catch(Throwable throwable){
                // Any Throwable stops here, so failures never reach the caller.
                RVLogger.e("ZCacheProxy", throwable);
            }
        }
    }

    @Override
    public void updatePackRemoteDiscOnly(PluginModel pluginModel) {
        if (pluginModel != null) {
            try {
                ResUtils.PackPluginData packPluginData = ResUtils.getPackPluginData(pluginModel);
                if (packPluginData != null) {
                    // The pack key is the id and the info's string form is the data, the same pair
                    // PluginUpdateTask sends through updatePackRemote.
                    ZCacheManager.getInstance().updatePack(packPluginData.key, packPluginData.info.toString(), 6, new IZCacheCore.UpdateCallback() {
                        @Override
                        public void finish(String s, com.taobao.zcachecorewrapper.model.Error error) {
                            RVLogger.d("ZCacheProxy", s + " , " + error);
                        }
                    });
                }
            }catch(Throwable throwable) {
                RVLogger.e("ZCacheProxy", throwable);
            }
        }
    }

}
