/*
 * Helpers that record and read, in an AppModel's extend infos, which resource manager served the
 * app, and that resolve a package's local file path through the ZCache proxy. The type is stored
 * as an int under ResMngModule: USE_ZCACHE (0), USE_ZCACHE_FALLBACK (1) or USE_BASIC (2). Path
 * lookup depends on the process. The main process asks once, while any other process may sync its
 * config, try again, and finally ask remotely.
 */
package com.alibaba.triver.kit.zcache.resource;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.proxy.IZCacheProxy;
import com.alibaba.triver.kit.api.utils.TRiverUtils;

public class ZCacheUtils {

    public static final int USE_ZCACHE = 0;
    public static final int USE_ZCACHE_FALLBACK = 1;
    public static final int USE_BASIC = 2;
    public static final String RES_MNG_MODULE = "ResMngModule";

    /**
     * Returns 0, the same value as USE_ZCACHE, for a null model or when no type was stored, so an
     * unset app reads as ZCache. As a side effect it attaches an empty extend-infos object when
     * the model had none.
     */
    public static int getResMngType(AppModel appModel) {
        if(appModel == null) {
            return 0;
        }
        if (appModel.getExtendInfos() == null) {
            appModel.setExtendInfos(new JSONObject());
        }
        if (appModel.getExtendInfos().containsKey(RES_MNG_MODULE)) {
            return appModel.getExtendInfos().getIntValue(RES_MNG_MODULE);
        }
        return 0;
    }

    /**
     * Returns "" when every attempt yields nothing. The id is used only in the log lines.
     */
    public static String getMiniAppFilePath2(String id, String zcacheKey, String zcacheInfo) {
        String res = "";
        if (TRiverUtils.isMainProcess()) {
            //主进程
            res = RVProxy.get(IZCacheProxy.class).getMiniAppFilePath(zcacheKey, zcacheInfo);
            RVLogger.d("ZCacheUtils", "id: "+ id +" getMiniAppFilePath in mainProcess");
        } else {
            //子进程
            res = RVProxy.get(IZCacheProxy.class).getMiniAppFilePath(zcacheKey, zcacheInfo);
            RVLogger.d("ZCacheUtils", "id: "+ id +" getMiniAppFilePath in subProcess: "+res);

            // In a sub-process, an empty answer triggers syncSubProcessConfig and one more local
            // try. The remote lookup below runs only if that second try is also empty.
            if (TextUtils.isEmpty(res)) {
                RVProxy.get(IZCacheProxy.class).syncSubProcessConfig();
                res = RVProxy.get(IZCacheProxy.class).getMiniAppFilePath(zcacheKey, zcacheInfo);
                RVLogger.d("ZCacheUtils", "id: "+ id +" syncSubProcessConfig in subProcess: "+res);
            }

            if (TextUtils.isEmpty(res)) {
                res = RVProxy.get(IZCacheProxy.class).getMiniAppFilePathRemote(zcacheKey, zcacheInfo);
                RVLogger.d("ZCacheUtils", "id: "+ id +" getMiniAppFilePath remote: "+res);
            }
        }
        return res;
    }

    /**
     * Goes straight to the remote lookup whatever process it runs in.
     */
    public static String getMiniAppFilePathRemote2(String id, String zcacheKey, String zcacheInfo) {
        String res = RVProxy.get(IZCacheProxy.class).getMiniAppFilePathRemote(zcacheKey, zcacheInfo);
        RVLogger.d("ZCacheUtils", "id: "+ id +" getMiniAppFilePath remote: "+res);
        return res;
    }

    /**
     * A null model is ignored. Otherwise the value overwrites any type stored earlier.
     */
    public static void setResMngType(AppModel appModel, int value) {
        if (appModel == null) {
            return;
        }
        if (appModel.getExtendInfos() == null) {
            appModel.setExtendInfos(new JSONObject());
        }
        appModel.getExtendInfos().put(RES_MNG_MODULE, value);
    }

}
