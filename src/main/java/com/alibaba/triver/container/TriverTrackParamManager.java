/*
 * Builds one set of tracking parameters per mini app launch and hands it to the UT analytics
 * tracker. The constructor fills the shared params object with the app id, the original URL, the
 * app type and a digested trace id. When UT params are enabled, it sends the set as both the page
 * utparam and the page properties. onAppModelUpdated later adds template and launch data to the
 * same object. updatePageTrackParams sends a per-page copy that carries page name and type. Both
 * methods are synchronized, so each page copy sees a consistent params object.
 */
package com.alibaba.triver.container;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.UrlUtils;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.Triver;
import com.alibaba.triver.app.TriverAppWrapper;
import com.alibaba.triver.app.TriverPageWrapper;
import com.alibaba.triver.kernel.EngineType;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.utils.TriverSignUtils;
import com.ut.mini.UTAnalytics;

import java.util.HashMap;
import java.util.Map;

public class TriverTrackParamManager {
    private Context context;
    private boolean utParamEnabled;
    /**
     * Base parameters shared by all pages; onAppModelUpdated adds keys to them and page-specific
     * keys are only ever added to copies.
     */
    private JSONObject params = new JSONObject();
    /**
     * Stays null, and params gets no miniapp_trace_id key, when building the digest throws.
     */
    private String traceId;

    public TriverTrackParamManager(Context context, boolean enableUTParamCnt, String appId, String oriUrl) {
        // Defaults the app type to "miniapp".
        this(context, enableUTParamCnt, appId, oriUrl, "miniapp");
    }

    public TriverTrackParamManager(Context context, boolean enableUTParamCnt, String appId, String oriUrl, String appType) {
        this.context = context;
        this.utParamEnabled = enableUTParamCnt;
        params.put("miniapp_id", appId);
        params.put("miniapp_ori_url", oriUrl);
        params.put("miniapp_type", appType);
        try {
            String prefix = Triver.getTraceSeed();
            if (TextUtils.isEmpty(prefix)) {
                // Without a seed, a random number from 0 up to 100000, in its double text form,
                // becomes the prefix.
                prefix = "" + (Math.random() * 100000);
            }
            // Appending appId and the current millisecond time makes the digest differ per launch
            // even when the seed is fixed.
            traceId = TriverSignUtils.digest(prefix + appId + System.currentTimeMillis());
            params.put("miniapp_trace_id", traceId);
        } catch (Exception e) {
            RVLogger.e("TriverTrackManager", "init traceId error", e);
        }
        // Page properties are pushed only here, once; later updates refresh only the utparam.
        if (utParamEnabled) {
            updatePageUtparam2(context, params);
            updatePageArgs(context, params);
        }
    }

    /**
     * Only the exact string "true" closes updates, so values such as "TRUE" or "1" leave them
     * open.
     */
    private boolean isUtparamUpdateClosed() {
        Map<String, String> configs = RVProxy.get(IConfigProxy.class).getConfigsByGroup("triver_common_config");
        if (null != configs) {
            String value = configs.get("closeUpdateUtparam");
            if (!TextUtils.isEmpty(value)) {
                // 配置了关闭 utparam 上报配置, 值设为ture
                return "true".equals(value);
            }
        }
        // 没有配置或有非法配置走到这, 默认开关是开(没有配置表示不关闭)
        return false;
    }

    private String getPageName(Page page) {
        if (page == null) {
            return null;
        }
        // A page with no app, or one on a non-miniapp engine, reports its full URI instead.
        if (page.getApp() != null && EngineType.getEngineType(page.getApp()) == EngineType.MINIAPP) {
            return UrlUtils.getHash(page.getPageURI());
        } else {
            return page.getPageURI();
        }
    }

    private void updatePageArgs(Object context, JSONObject params) {
        try {
            // The tracker takes a Map, so the JSON is converted first. Any Throwable is caught so
            // tracker trouble cannot break construction.
            Map launchParamMap = JSONUtils.jsonToMap(params, new HashMap<String, Object>());
            UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(context, launchParamMap);
        } catch (Throwable e) {
            RVLogger.e("TriverTrackManager", "init updateUTArgs error", e);
        }
    }

    private void updatePageUtparam2(Object context, JSONObject params) {
        try {
            if (!isUtparamUpdateClosed()) {
                UTAnalytics.getInstance().getDefaultTracker().updatePageUtparam(context, params.toJSONString());
            }

        } catch (Throwable e) {
            RVLogger.e("TriverTrackManager", "init updateUTParamCnt error", e);
        }
    }

    /**
     * The copy has its own top-level keys, so callers can add to it without touching params.
     * Nested objects such as the launch params are still the same instances.
     */
    public JSONObject copyParams() {
        JSONObject res = new JSONObject();
        res.putAll(params);
        return res;
    }

    public String getTraceId() {
        return traceId;
    }

    /**
     * A null model is ignored. A second call overwrites the same keys, and a missing template or
     * launch params leaves earlier values in place.
     */
    public synchronized void onAppModelUpdated(App app, AppModel appModel) {
        if (appModel == null) {
            return;
        }

        if (appModel.getAppInfoModel() != null && appModel.getAppInfoModel().getTemplateConfig() != null) {
            String templateId = appModel.getAppInfoModel().getTemplateConfig().getTemplateId();
            params.put("miniapp_template_id", templateId);
        }

        if (appModel.getExtendInfos() != null) {
            JSONObject customLaunchParams = appModel.getExtendInfos().getJSONObject("customLaunchParams");
            if (customLaunchParams != null) {
                params.put("miniapp_appinfo_launch_params", customLaunchParams);
            }
        }

        // With a null app, params still change but nothing is pushed until the next page update.
        if (utParamEnabled && app != null) {
            updatePageUtparam2(context, params);
        }
    }

    public synchronized void updatePageTrackParams(Page page) {
        if (page == null) {
            return;
        }

        // The page keys go on a copy so that one page's name and type never carry over to the next
        // page.
        JSONObject tempParams = new JSONObject();
        tempParams.putAll(params);
        tempParams.put("miniapp_page_name", getPageName(page));
        // The home page is reported as "index" and every other page as "subpage".
        String pageType = new TriverPageWrapper(page, new TriverAppWrapper(page.getApp())).isHomePage() ? "index" : "subpage";
        tempParams.put("miniapp_object_type", pageType);

        if (utParamEnabled) {
            updatePageUtparam2(context, tempParams);
        }
    }
}
