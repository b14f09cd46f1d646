/*
 * Stores and looks up mappings between local file ids and paths in a named AVFS cache, with the id
 * as key and the path as value. It also reports the current app's user id through the account
 * service. Each cache operation catches exceptions and falls back to an empty string or false.
 */
package com.alibaba.triver.kit.alibaba.proxy;

import androidx.annotation.Nullable;

import com.alibaba.ariver.commonability.file.proxy.RVFileAbilityProxy;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVAccountService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.extensions.AppLifecycleExtension;
import com.taobao.alivfssdk.cache.AVFSCache;
import com.taobao.alivfssdk.cache.AVFSCacheManager;
import com.taobao.alivfssdk.cache.IAVFSCache;

public class RVFileAbilityProviderImpl implements RVFileAbilityProxy {
    @Nullable
    private IAVFSCache getCache() {
        AVFSCache cache = AVFSCacheManager.d().a("triver_local_storage_RVFileAbility");
        if (cache == null) {
            return null;
        }
        return cache.v();
    }
    @Override
    public String getUserId() {
        return RVProxy.get(RVAccountService.class).getUserId(AppLifecycleExtension.getCurrentApp());
    }

    @Override
    public String queryLocalIdByPath(String path) {
        try {
            IAVFSCache cache = getCache();
            if (cache != null) {
                // The reverse lookup is a linear scan over all keys, returning the first key whose
                // value equals path. Null values are skipped, and no match gives an empty string.
                for (String key : cache.keySet()) {
                    String value = cache.s(key, String.class);
                    if (value != null && value.equals(path)) {
                        return key;
                    }
                }
            }
        } catch (Exception e) {
            RVLogger.e("RVFileAbility", "queryLocalIdByPath exception:", e);
        }
        return "";
    }

    @Override
    public String queryPathByLocalId(String localId) {
        try {
            IAVFSCache cache = getCache();
            if (cache != null) {
                String path = cache.s(localId, String.class);
                // A missing id yields an empty string rather than null.
                return path != null ? path : "";
            }
        } catch (Exception e) {
            RVLogger.e("RVFileAbility", "queryPathByLocalId exception:", e);
        }
        return "";
    }

    @Override
    public boolean saveIdWithPath(String localId, String path) {
        try {
            IAVFSCache cache = getCache();
            if (cache != null) {
                // True is returned once the write call returns. A missing cache or an exception
                // gives false.
                cache.j(localId, path);
                return true;
            }
        } catch (Exception e) {
            RVLogger.e("RVFileAbility", "savePathAndLocalId exception:", e);
        }
        return false;
    }

    @Override
    public boolean hasFolderPermission(String path) {
        // Every path is permitted without any check.
        return true;
    }
}
