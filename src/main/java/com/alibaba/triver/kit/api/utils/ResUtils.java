/*
 * Maps app and plugin ids to cache directories under the app's private files dir, in "triver" and
 * "triver/plugin", and creates those two roots on first use. It can also delete an app's cached
 * directory tree. Every id passes through toFileName before it becomes a directory name, so
 * deleteAppCache and getAppCachePath resolve the same folder for one id. The model helpers read an
 * AppModel or PluginModel: the package URL, chosen by whether the model is a widget, and the first
 * entry of a cacheInfo JSON object from the extend info.
 */
package com.alibaba.triver.kit.api.utils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.HashMap;

public class ResUtils {

    public static final String TAG = "TriverRes";

    /**
     * Resolves the same folder as getAppCachePath but with the caller's Context; it returns early
     * when encoding yields an empty name, so nothing is deleted.
     */
    public static void deleteAppCache(Context context, String appId) {
        String fileName = toFileName(appId);
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        File appDir = new File(getTriverDir(context), fileName);
        if (appDir.exists()) {
            deleteRecursively(appDir);
        }
    }

    /**
     * Children are deleted before their directory because File.delete fails on a non-empty
     * directory; delete results are ignored, so a failed file stays on disk without notice.
     */
    public static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            for (File child : children) {
                deleteRecursively(child);
            }
            file.delete();
        } else {
            file.delete();
        }
    }

    public static String getTriverDir(Context context) {
        File appsDir = new File(context.getFilesDir() + File.separator + "triver");
        if (!appsDir.exists()) {
            appsDir.mkdirs();
        }
        return appsDir.getAbsolutePath();
    }

    /**
     * 获取应用或小程序包地址
     */
    public static String getAppPackageUrl(AppModel appModel) {
        if (appModel == null) {
            return null;
        } else {
            // Non-widget apps use the AppInfoModel URL; widgets prefer
            // extendInfos.widgetPackageUrl and fall back to the AppInfoModel URL when it is empty;
            // null when the needed sub-object is missing.
            if (!TRiverUtils.isWidget(appModel) && null != appModel.getAppInfoModel()) {
                return appModel.getAppInfoModel().getPackageUrl();
            } else if (TRiverUtils.isWidget(appModel) && appModel.getExtendInfos() != null) {
                String widgetPackageUrl = appModel.getExtendInfos().getString("widgetPackageUrl");
                if (TextUtils.isEmpty(widgetPackageUrl)) {
                    return null != appModel.getAppInfoModel() ? appModel.getAppInfoModel().getPackageUrl() : null;
                }
                return widgetPackageUrl;
            }
        }
        return null;
    }


    /**
     * Takes the application context from RVEnvironmentService so no Context is needed; only the
     * triver root is created, not the app folder returned.
     */
    public static String getAppCachePath(@NonNull String appId) {
        Application context = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
        return new File(getTriverDir(context), toFileName(appId)).getAbsolutePath();
    }

    public static String getPluginDir(Context context) {
        File appsDir = new File(context.getFilesDir() + File.separator + "triver" + File.separator + "plugin");
        if (!appsDir.exists()) {
            appsDir.mkdirs();
        }
        return appsDir.getAbsolutePath();
    }

    public static String getPluginCachePath(String apPluginId) {
        Application context = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
        return new File(getPluginDir(context), toFileName(apPluginId)).getAbsolutePath();
    }

    /**
     * App and plugin ids both go through this encoding, so changing it would stop existing cache
     * folders from being found.
     */
    public static String toFileName(@NonNull String appId) {
        return CommonUtils.encodeFileName(appId);
    }

    /**
     * 从 AppModel 的扩展信息中取出第一条缓存信息
     */
    public static HashMap<String, JSONObject> getCacheInfo(AppModel appModel) {
        // appModel must not be null. Widgets read "widgetCacheInfo", others "cacheInfo"; only
        // whichever key the key set yields first is kept, so {"cacheInfo":{"a":{..},"b":{..}}}
        // gives a one-entry map, and the map is empty when nothing is found.
        JSONObject extendInfo = appModel.getExtendInfos();
        HashMap<String, JSONObject> localOfflineContentInfo = new HashMap<>();

        if (extendInfo != null) {
            JSONObject cacheInfo = extendInfo.getJSONObject(TRiverUtils.isWidget(appModel)
                    ? "widgetCacheInfo" : "cacheInfo");
            if (cacheInfo != null && cacheInfo.keySet().size() != 0) {
                String key = cacheInfo.keySet().iterator().next();
                localOfflineContentInfo.put(key, cacheInfo.getJSONObject(key));
            }
        }
        return localOfflineContentInfo;
    }

    /**
     * Always reads "cacheInfo" and returns null, not an empty holder, when there is no entry.
     */
    public static PackPluginData getPackPluginData(PluginModel pluginModel) {
        JSONObject extendInfo = pluginModel.getExtendInfo();
        if (extendInfo != null) {
            JSONObject cacheInfo = extendInfo.getJSONObject("cacheInfo");
            if (cacheInfo != null && cacheInfo.keySet().size() != 0) {
                PackPluginData result = new PackPluginData();
                result.key = cacheInfo.keySet().iterator().next();
                result.info = cacheInfo.getJSONObject(result.key);
                return result;
            }
        }
        return null;
    }

    /**
     * Key and value of that first cacheInfo entry.
     */
    public static class PackPluginData {
        public String key;
        public JSONObject info;
    }
}
