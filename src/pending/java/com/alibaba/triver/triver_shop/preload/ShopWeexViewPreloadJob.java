/*
 * Preloads a shop page when an activity is created: it builds launch params from the start
 * bundle's ori_url and prefetches shop data through MtopPrefetchManager. When the page is a home
 * page and the response data carries a parallelRenderUrl, it starts rendering that url into a
 * sandboxed WXSDKInstance that is handed to WeexViewCache. preLoad checks the process, the preload
 * point, its inputs and a switch; preloadShopFetch then creates the instance and stores it in
 * weexInstance, which the prefetch listener and preloadWeexPage read later. A response cached
 * locally in ShopFetchCache can start the render before the network answers, and every string
 * network result is saved back to ShopFetchCache.
 */
package com.alibaba.triver.triver_shop.preload;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.ariver.app.api.activity.StartClientBundle;
import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.Triver;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorUtils;
import com.alibaba.triver.kit.api.monitor.IPerformanceAndErrorTracker;
import com.alibaba.triver.kit.api.network.CommonListener;
import com.alibaba.triver.kit.api.orange.TBShopOrangeController;
import com.alibaba.triver.kit.api.orange.TROrangeController;
import com.alibaba.triver.kit.api.preload.annotation.PreloadThreadType;
import com.alibaba.triver.kit.api.preload.core.IPreloadJob;
import com.alibaba.triver.kit.api.preload.core.PreloadScheduler;
import com.alibaba.triver.kit.api.utils.TRiverUrlUtils;
import com.alibaba.triver.kit.api.utils.TRiverUtils;
import com.alibaba.triver.prefetch.core.IPrefetchListener;
import com.alibaba.triver.prefetch.mtop.MtopPrefetchManager;
import com.alibaba.triver.prefetch.mtop.MtopPrefetchOption;
import com.alibaba.triver.prefetch.mtop.MtopRequestCache;
import com.alibaba.triver.prefetch.mtop.ShopFetchCache;
import com.alibaba.triver.prefetch.mtop.ShopMtopRequestClient;
import com.alibaba.triver.prefetch.mtop.ShopMtopRequestParam;
import com.alibaba.triver.triver_shop.adapter.WXHttpCacheAdapter;
import com.alibaba.triver.triver_shop.weexview.WeexViewCache;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.RenderContainer;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ShopWeexViewPreloadJob implements IPreloadJob<Object>, IWXRenderListener, Serializable {

    private static String logTag = "ShopWeexViewPreloadJob";
    /**
     * Key read from the launch params to get the shop id, and reused as the key in flow-log sub
     * params.
     */
    private static String shopIdKey = "shopId";

    // Launch params with these keys are not copied into the weex render url
    private static final String[] reservedUrlParams = {"url", "_main_process", "_ariver_appid",
            "query", "page", "subBizType", "wh_weex", "_wx_tpl", "wx_navbar_transparent",
            "wx_navbar_hidden", "data_prefetch", "wh_prefetch", "shopId", "sellerId", "pathInfo",
            "pageId"};

    /**
     * Set form of reservedUrlParams for membership checks in appendParamsToUrl; the static block
     * below fills it once at class load.
     */
    private static final Set<String> reservedUrlParamSet = new HashSet<>();

    static {
        reservedUrlParamSet.addAll(Arrays.asList(reservedUrlParams));
    }


    private String appendParamsToUrl(String url, Map<String, String> params) {
        if (params == null) {
            return url;
        }
        Map<String, String> urlParams = TRiverUrlUtils.getUrlParams(url);
        if (urlParams == null) {
            urlParams = new HashMap<>();
        }
        StringBuilder builder = new StringBuilder(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (urlParams.containsKey(entry.getKey()) || reservedUrlParamSet.contains(entry.getKey())) {
                continue;
            }
            // The first appended pair opens the query with '?' only when the url had no params;
            // after that urlParams is non-empty, so later pairs get '&'.
            if (urlParams.isEmpty()) {
                builder.append("?");
            } else {
                builder.append("&");
            }
            builder.append(entry.getKey());
            builder.append("=");
            builder.append(entry.getValue());
            // Recording the appended key makes the next pair choose '&' even when the original url
            // had no query.
            urlParams.put(entry.getKey(), entry.getValue());
        }
        RVLogger.d(logTag, "get new weex render url = " + builder.toString());
        return builder.toString();
    }

    /**
     * The bucket comes from the cached response string, which may be null. The result is also sent
     * to the perf tracker.
     */
    private static int getBucket(String cacheString) {
        int result = TRiverUtils.getShopBucket(cacheString);
        ((IPerformanceAndErrorTracker) RVProxy.get(IPerformanceAndErrorTracker.class)).sendPerfStageLog("ShopFetch", "bucket is = " + result);

        return result;
    }

    /**
     * Created in preloadShopFetch and read later by the prefetch listener and preloadWeexPage;
     * onMiss destroys it and sets it to null.
     */
    private WXSDKInstance weexInstance;

    /**
     * The url argument is not read here. A non-empty success body is cached in MtopRequestCache
     * under the request param and then passed to listener.onResult. An empty body calls onMiss
     * instead, and onFailure only logs.
     */
    private ShopMtopRequestClient createMtopRequestClient(final ShopMtopRequestParam shopRequestParam, final String url, final IPrefetchListener listener) {
        return new ShopMtopRequestClient(shopRequestParam, new CommonListener<String, String>() {
            @Override
            public void onFailure(String errorCode, String errorMsg, String response) {
                try {
                    RVLogger.e("WeexViewCache", "Mtop request fail : error code =  " + errorCode + "  errorMsg = " + errorMsg + " resp = " + response);
                } catch (Throwable e) {
                    RVLogger.w((Log.getStackTraceString(e)));
                }
            }

            @Override
            public void onSuccess(String json) {
                if (TextUtils.isEmpty(json)) {
                    if (listener != null) {
                        listener.onMiss();
                    }
                    return;
                }
                // Converts the configured cache time to milliseconds, so a value of 300 becomes
                // 300000.
                long timeInMillis = TROrangeController.getMtopCacheTime() * 1000L;
                MtopRequestCache.put(shopRequestParam, json, timeInMillis);
                if (listener != null) {
                    listener.onResult(json);
                }
            }
        });
    }

    /**
     * Result holds appId plus every query param of the bundle's ori_url. Because putAll runs after
     * the put, an appId param in the url overrides bundle.appId. A null bundle yields an empty
     * map.
     */
    private Map<String, String> buildLaunchParams(StartClientBundle bundle) {
        Map<String, String> launchParams = new HashMap<>();
        if (bundle == null) {
            return launchParams;
        }
        launchParams.put("appId", bundle.appId);
        Map<String, String> otherParams = TRiverUrlUtils.getUrlParams(bundle.startParams.getString("ori_url"));
        if (otherParams != null) {
            launchParams.putAll(otherParams);
        }
        return launchParams;
    }

    /**
     * Returns data.parallelRenderUrl from the response. It returns null when "data" is absent,
     * when the key is absent, or when parsing throws, since the exception is printed and the
     * variable stays null.
     */
    private String parseParallelRenderUrl(String json) {
        String parallelRenderUrl = null;
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            JSONObject dataJson = jsonObject.getJSONObject("data");
            if (dataJson == null) {
                RVLogger.e("WeexViewCache", "data in json is null");
                return null;
            }
            parallelRenderUrl = dataJson.getString("parallelRenderUrl");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parallelRenderUrl;
    }

    /**
     * Adjusts the url, logs it, caches weexInstance in WeexViewCache, and starts rendering the url
     * into that instance on a new thread.
     */
    private void preloadWeexPage(String weexUrl) {
        try {
            if (!TextUtils.isEmpty(weexUrl)) {
                String shopToken = TRiverUrlUtils.getUrlParam(weexUrl, "shopId");
                // Only urls that do not already contain parallelEmbed=true are changed, and only
                // if they match one of the two paths below. The shopId param of the url is copied
                // into weexShopToken; other urls pass through unchanged.
                if (!weexUrl.contains("parallelEmbed=true")) {
                    if (weexUrl.contains("app/tb-source-app/shop-auction")) {
                        weexUrl += ("&weexShopToken=" + shopToken + "&parallelEmbed=true&weexshop_msg_debug=1&inMiniappShop=true&weexShopTabId=1.0.0");
                        Log.e("patch915", "allitems 2001");

                    } else if (weexUrl.contains("app/tb-source-app/campaign")) {
                        weexUrl += ("&weexShopToken=" + shopToken + "&parallelEmbed=true&weexshop_msg_debug=1&inMiniappShop=true&weexShopTabId=0.2.0");
                        Log.e("patch915", "campaign 2001");

                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        ((IPerformanceAndErrorTracker) RVProxy.get(IPerformanceAndErrorTracker.class)).sendPerfStageLog("Preload", "Start preLoadWeexIndex");
        if (weexUrl.startsWith("//")) {
            weexUrl = "https:" + weexUrl;
        }
        final String renderUrl = weexUrl;
        Map<String, String> subParams = new HashMap<>();
        subParams.put("weexUrl", renderUrl);
        ((RVMonitor) RVProxy.get(RVMonitor.class)).flowLog("SHOP_WEEX_PRELOAD", "shop weex preload：" + renderUrl, "Shop", "", "", subParams);

        // Uses the instance prepared in preloadShopFetch, whose RenderContainer was set there.
        final WXSDKInstance instance = this.weexInstance;
        RVLogger.e(logTag, "cache RenderContainer View : " + instance.getContainerView().hashCode() + " time : " + System.currentTimeMillis());
        final HashMap bundleParams = new HashMap();
        bundleParams.put("bundleUrl", renderUrl);
        // The instance goes into WeexViewCache before rendering starts, so it is cached while the
        // render runs on the thread below.
        WeexViewCache.cacheInstance(instance);
        // renderByUrl runs off the calling thread with APPEND_ASYNC; preLoad is marked to run on
        // the UI executor.
        new Thread(new Runnable() {
            @Override
            public void run() {
                instance.renderByUrl("WeexEmbedView", renderUrl, bundleParams, null, WXRenderStrategy.APPEND_ASYNC);
            }
        }).start();
    }

    /**
     * Sets up the weex instance and bucket, seeds the request cache from ShopFetchCache, may start
     * a render from that local cache, and then issues the prefetch whose listener may start the
     * render and refreshes the local cache.
     */
    private void preloadShopFetch(final StartClientBundle bundle, Context context) {
        ((IPerformanceAndErrorTracker) RVProxy.get(IPerformanceAndErrorTracker.class)).sendPerfStageLog("ShopFetch", "start ShopFetch Process");
        final LaunchMonitorData launchData = LaunchMonitorUtils.getLaunchMonitorData(bundle.startParams);
        // The start point is added only if absent, so repeated runs keep the first timestamp.
        if (launchData != null && !launchData.containsKey("shopFetchPreFetchStart")) {
            launchData.addPoint("shopFetchPreFetchStart");
        }

        ((IPerformanceAndErrorTracker) RVProxy.get(IPerformanceAndErrorTracker.class)).sendPerfStageLog("ShopFetch", "shop router url is  = " + bundle.startParams.getString("ori_url"));

        final Map<String, String> params = buildLaunchParams(bundle);
        // A missing or empty shopId returns here, before any WXSDKInstance is created, so
        // weexInstance keeps its earlier value.
        final String shopId = params.containsKey(shopIdKey) ? params.get(shopIdKey) : "";
        if (TextUtils.isEmpty(shopId)) {
            ((IPerformanceAndErrorTracker) RVProxy.get(IPerformanceAndErrorTracker.class)).sendPerfStageLog("ShopFetch", "shop id is empty");
            return;
        }

        Map<String, String> subParams = new HashMap<>();
        subParams.put(shopIdKey, shopId);
        ((RVMonitor) RVProxy.get(RVMonitor.class)).flowLog("SHOP_WEEX_MTOP_PRELOAD", "shop weex mtop preload：" + shopId, "Shop", "", "", subParams);

        // The instance is created and stored before any request, because both the cache path below
        // and the listener's onResult read weexInstance.
        final WXSDKInstance instance = new WXSDKInstance(context);
        this.weexInstance = instance;
        instance.setUseSandBox(true);
        instance.setTrackComponent(true);
        RenderContainer container = new RenderContainer(context);
        instance.setRenderContainer(container);
        // Registers this job as the render listener; its callbacks at the end of the class are
        // empty.
        instance.registerRenderListener(this);
        instance.getApmForInstance().extInfo.put("miniapp_ori_url", (Object) bundle.startParams.getString("ori_url"));

        instance.setHttpCacheAdapter(WXHttpCacheAdapter.getInstance());
        // The local cache is keyed by the raw ori_url; the same key is used when the listener
        // saves results.
        final String cacheString = ShopFetchCache.getInstance().getCache(bundle.startParams.getString("ori_url"));
        final int bucket = getBucket(cacheString);
        // The bucket is written both into the start params and into the instance's APM ext info.
        bundle.startParams.putInt("shopBucket", bucket);
        instance.getApmForInstance().extInfo.put("shopBucket", Integer.valueOf(bucket));

        // Seeds MtopRequestCache with the locally cached response under a param built from the
        // same appId, start params and launch params as the request below, with the same lifetime.
        if (cacheString != null) {
            MtopRequestCache.put(new ShopMtopRequestParam(bundle.appId, bundle.startParams, params), cacheString, TROrangeController.getMtopCacheTime() * 1000L);
            ((IPerformanceAndErrorTracker) RVProxy.get(IPerformanceAndErrorTracker.class)).sendPerfStageLog("ShopFetch", "ShopFetch local cache hit");
        }
        final String oriUrl = bundle.startParams.getString("ori_url");
        // Handles the prefetch result: it records the end point, renders the home page if nothing
        // is rendering yet, and always saves string results to ShopFetchCache.
        IPrefetchListener listener = new IPrefetchListener() {
            @Override
            public void onResult(Object data) {
                // Only string results are handled; any other type returns before logging or
                // caching.
                if (!(data instanceof String)) {
                    return;
                }

                Map<String, String> subParams = new HashMap<>();
                subParams.put(shopIdKey, shopId);
                ((RVMonitor) RVProxy.get(RVMonitor.class)).flowLog("SHOP_WEEX_MTOP_PRELOAD_SUCCESS", "shop weex mtop preload：" + shopId, "Shop", "", "", subParams);

                ((IPerformanceAndErrorTracker) RVProxy.get(IPerformanceAndErrorTracker.class)).sendPerfStageLog("ShopFetch", "ShopFetch request success");
                if (launchData != null && !launchData.containsKey("shopFetchPreFetchEnd")) {
                    launchData.addPoint("shopFetchPreFetchEnd");
                }
                String dataStr = (String) data;
                String parallelRenderUrl = ShopWeexViewPreloadJob.this.parseParallelRenderUrl(dataStr);
                // A non-empty bundle url means a render already started, for example from the
                // local cache path below. The fresh response is then only cached, so the page is
                // not rendered twice.
                if (!TextUtils.isEmpty(ShopWeexViewPreloadJob.this.weexInstance.getBundleUrl())) {
                    ShopFetchCache.getInstance().saveCache(oriUrl, dataStr);
                    return;
                }
                String pathUrl = bundle.startParams.getString("ori_url");
                // A page that is not a home page, or a response without a render url, is cached
                // without rendering.
                if (!TRiverUrlUtils.isHomePage(pathUrl) || parallelRenderUrl == null) {
                    ShopFetchCache.getInstance().saveCache(oriUrl, dataStr);
                    return;
                }
                RVLogger.d(logTag, "isHomePage: " + shopId);
                String newWeexUrl = appendParamsToUrl(parallelRenderUrl, params);
                ShopWeexViewPreloadJob.this.preloadWeexPage(newWeexUrl);
                ShopFetchCache.getInstance().saveCache(oriUrl, dataStr);
            }

            @Override
            public void onMiss() {
                ((IPerformanceAndErrorTracker) RVProxy.get(IPerformanceAndErrorTracker.class)).sendPerfStageLog("ShopFetch", "ShopFetch request failed");
                try {
                    // On a miss the preloaded instance is destroyed and the field cleared; a throw
                    // during destroy is logged and skips the null assignment.
                    ShopWeexViewPreloadJob.this.weexInstance.destroy();
                    ShopWeexViewPreloadJob.this.weexInstance = null;
                } catch (Throwable e) {
                    RVLogger.w(Log.getStackTraceString(e));
                }

            }
        };
        ShopMtopRequestParam shopRequestParam = new ShopMtopRequestParam(bundle.appId, bundle.startParams, params);
        ShopMtopRequestClient mtopRequestClient = createMtopRequestClient(shopRequestParam, oriUrl, listener);
        MtopPrefetchOption.MtopPrefetchOptionData mtopData = new MtopPrefetchOption.MtopPrefetchOptionData();
        mtopData.setParams(shopRequestParam);
        mtopData.setClient(mtopRequestClient);
        // Local cache hit: the end point is marked now, and for a home page with a non-empty
        // parallelRenderUrl the render starts at once. The network request below still runs, and
        // its listener then sees the bundle url and only refreshes the cache.
        if (!TextUtils.isEmpty(cacheString)) {
            if (launchData != null && !launchData.containsKey("shopFetchPreFetchEnd")) {
                launchData.addPoint("shopFetchPreFetchEnd");
            }

            // This parse is outside any try, unlike parseParallelRenderUrl, so the cached text is
            // parsed directly here.
            JSONObject resultJson = JSON.parseObject(cacheString);
            JSONObject dataJson = resultJson.getJSONObject("data");
            if (dataJson != null) {
                String parallelRenderUrl = dataJson.getString("parallelRenderUrl");
                if (!TextUtils.isEmpty(parallelRenderUrl)) {
                    RVLogger.d(logTag, "Shop mtop cache hit !! " + shopId);
                    String pathUrl = bundle.startParams.getString("ori_url");
                    if (TRiverUrlUtils.isHomePage(pathUrl)) {
                        RVLogger.d(logTag, "isHomePage: " + shopId);
                        String newWeexUrl = appendParamsToUrl(parallelRenderUrl, params);
                        ShopWeexViewPreloadJob.this.preloadWeexPage(newWeexUrl);
                    }
                }
            }
        }
        ((IPerformanceAndErrorTracker) RVProxy.get(IPerformanceAndErrorTracker.class)).sendPerfStageLog("ShopFetch", "start to request shopFetch");
        // The request is issued after any cache-based render has started; the listener above
        // decides what happens with its result.
        MtopPrefetchManager.getInstance().prefetch(new MtopPrefetchOption(mtopData), listener);
    }

    /**
     * The returned object carries no data; every path returns the same fresh Object. Work happens
     * only in the main process, at CREATE_ACTIVITY, with non-null params, context and bundle, and
     * when the switch is on.
     */
    @Override
    @PreloadThreadType(ExecutorType.UI)
    public Object preLoad(Map<String, Object> params, PreloadScheduler.PointType pointType) {
        ((IPerformanceAndErrorTracker) RVProxy.get(IPerformanceAndErrorTracker.class)).sendPerfStageLog("Preload", "Start ShopWeexViewPreloadJob");
        Object object = new Object();
        if (!Triver.isMainProcess(((RVEnvironmentService) RVProxy.get(RVEnvironmentService.class)).getApplicationContext())) {
            return object;
        }
        if (pointType != PreloadScheduler.PointType.CREATE_ACTIVITY) {
            return object;
        }
        if (params == null) {
            return object;
        }

        Object contextObj = params.get("context");
        Object bundleObj = params.get("startParamsBundle");
        if (contextObj == null || bundleObj == null) {
            return object;
        }

        // Wrong value types under "context" or "startParamsBundle" raise ClassCastException, which
        // is logged so the end perf log still runs.
        try {
            Context context = (Context) contextObj;
            StartClientBundle bundle = (StartClientBundle) bundleObj;
            if (TBShopOrangeController.enableShopWeexPreload()) {
                preloadShopFetch(bundle, context);
            }
        } catch (ClassCastException e) {
            RVLogger.w(Log.getStackTraceString(e));
        }
        ((IPerformanceAndErrorTracker) RVProxy.get(IPerformanceAndErrorTracker.class)).sendPerfStageLog("Preload", "End ShopWeexViewPreloadJob");
        return object;
    }

    /**
     * The render callbacks are left empty; the job registers as listener without reacting to
     * render events.
     */
    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
    }

    /**
     * Name under which the job is identified to the preload framework.
     */
    @Override
    public String getJobName() {
        return "ShopWeexViewPreload";
    }

}
