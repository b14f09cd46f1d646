/*
 * Builds and sends one "Triver"/"Resource" stat for each package load attempt, for either an app
 * or a plugin. Each method fills a dimensions object describing the package, its ZCache data and
 * whether it came from ZCache or HTTP. It also fills a measures object where exactly one of
 * successCount and failedCount is 1. Both objects then go to the ITriverAppMonitorProxy obtained
 * from RVProxy, and nothing is kept between calls.
 */
package com.alibaba.triver.resource;

import android.util.Log;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.proxy.ITriverAppMonitorProxy;
import com.alibaba.triver.kit.api.utils.ResUtils;

import java.util.HashMap;

public class TriverResourceMonitor {

    /**
     * Numeric failure categories and string error tags for resource loads; none of them is read
     * inside this class.
     */
    public static final int DOWNLOAD_FAILED = 1;
    public static final int INNER_EXCEPTION_FAILED = 2;
    public static final int NULL_FAILED = 3;
    public static final String RESOURCE_ERROR_RETURN_NULL="UPDATE_PACK_RETURN_NULL";
    public static final String RESOURCE_ERROR_ERROR_NULL="ERROR_IS_NULL";
    public static final String RESOURCE_ERROR_HTTP_FAILED="HTTP_FAILED";

    /**
     * App variant: the id, package URL and optional template id are read outside the try, so a
     * null model or AppInfoModel throws. Version, developer version and both biz types are read
     * inside the try, so a failure there only logs a warning and leaves the remaining keys unset.
     */
    public static void trackAppResourceStat(AppModel model, boolean success, boolean fromZCache, String zCacheError) {
        JSONObject dimensionValues = new JSONObject();
        dimensionValues.put("miniAppId", model.getAppId());
        dimensionValues.put("url", ResUtils.getAppPackageUrl(model));
        if (model.getAppInfoModel().getTemplateConfig() != null) {
            dimensionValues.put("templateId", model.getAppInfoModel().getTemplateConfig().getTemplateId());
        }
        try {
            dimensionValues.put("deployVersion", model.getAppVersion());
            dimensionValues.put("developVersion", model.getAppInfoModel().getDeveloperVersion());
            dimensionValues.put("bizType", model.getExtendInfos().getString("bizType"));
            dimensionValues.put("subBizType", model.getExtendInfos().getString("subBizType"));
        } catch (Throwable throwable) {
            RVLogger.w(Log.getStackTraceString(throwable));
        }
        // Only the first key of the cache map is reported, in whatever order the HashMap yields;
        // an empty map leaves out both zCache keys.
        HashMap<String, JSONObject> zCacheMap = ResUtils.getCacheInfo(model);
        if (zCacheMap.size() != 0) {
            String key = zCacheMap.keySet().iterator().next();
            dimensionValues.put("zCacheKey", key);
            dimensionValues.put("zCacheInfo", zCacheMap.get(key).toString());
        }
        dimensionValues.put("isPlugin", "false");
        // source is "zCache" or "http", and zCacheError is written in both branches, so it is
        // recorded whichever source is reported.
        if (fromZCache) {
            dimensionValues.put("source", "zCache");
            dimensionValues.put("zCacheError", zCacheError);
        } else {
            dimensionValues.put("source", "http");
            dimensionValues.put("zCacheError", zCacheError);
        }

        JSONObject measureValues = new JSONObject();
        // Counts are floats: a success sends 1 and 0, a failure 0 and 1, so summing the stat gives
        // the total of each outcome.
        if (success) {
            measureValues.put("successCount", 1f);
            measureValues.put("failedCount", 0f);
        } else {
            measureValues.put("successCount", 0f);
            measureValues.put("failedCount", 1f);
        }
        
        ITriverAppMonitorProxy monitorProxy = RVProxy.get(ITriverAppMonitorProxy.class);
        monitorProxy.trackStat("Triver","Resource", dimensionValues, measureValues);
    }

    /**
     * Plugin variant: the caller supplies the ZCache key and info instead of them being looked up,
     * and isPlugin is "true"; the source and measure handling match the app variant.
     */
    public static void trackPluginResourceStat(PluginModel model, boolean success, boolean fromZCache, String zCacheKey, String zCacheInfo, String zCacheError) {
        JSONObject dimensionValues = new JSONObject();
        dimensionValues.put("miniAppId", model.getAppId());
        dimensionValues.put("url", model.getPackageUrl());
        dimensionValues.put("zCacheKey", zCacheKey);
        dimensionValues.put("zCacheInfo", zCacheInfo);
        dimensionValues.put("isPlugin", "true");
        if (fromZCache) {
            dimensionValues.put("source", "zCache");
            dimensionValues.put("zCacheError", zCacheError);
        } else {
            dimensionValues.put("source", "http");
            dimensionValues.put("zCacheError", zCacheError);
        }

        JSONObject measureValues = new JSONObject();
        if (success) {
            measureValues.put("successCount", 1f);
            measureValues.put("failedCount", 0f);
        } else {
            measureValues.put("successCount", 0f);
            measureValues.put("failedCount", 1f);
        }

        ITriverAppMonitorProxy monitorProxy = RVProxy.get(ITriverAppMonitorProxy.class);
        monitorProxy.trackStat("Triver","Resource", dimensionValues, measureValues);
    }

}
