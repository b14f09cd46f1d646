package com.alibaba.triver.triver_render.render;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.FileUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorUtils;
import com.alibaba.triver.kit.api.cache.ResourceFallbackCenter;
import com.alibaba.triver.kit.api.monitor.IPerformanceAndErrorTracker;
import com.alibaba.triver.kit.api.orange.TBShopOrangeController;
import com.alibaba.triver.kit.api.proxy.IRouterProxy;
import com.alibaba.triver.kit.api.utils.TRiverUrlUtils;
import com.alibaba.triver.kit.api.utils.TRiverUtils;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ShopWVWebViewClient extends RenderWebViewClient {
    public ShopWVWebViewClient(Context context, Page page, Render render) {
        super(context, page, render);
    }

    /**
     * Opens the URL from TBShopOrangeController.q() with TRiverUrlUtils.i(app) appended, then
     * exits the app. Returns true once the URL is opened; returns false when an input is missing,
     * the guard blocks the downgrade, or anything throws.
     */
    private boolean tryDowngrade() {
        try {
            App app = TRiverUtils.d(getPage());
            if (app == null) {
                return false;
            }
            LaunchMonitorData monitorData = LaunchMonitorUtils.q(app);
            // Proceeds when there is no monitor data, or when "shopDowngrade" is not yet recorded
            // and the app is not destroyed. Recording the point next makes later calls for the
            // same app return false.
            if (monitorData == null || !(monitorData == null || monitorData.containsKey("shopDowngrade") || app == null || app.isDestroyed())) {
                if (monitorData != null) {
                    monitorData.addPoint("shopDowngrade");
                }
                String downgradeUrl = TBShopOrangeController.q();
                String appParam = TRiverUrlUtils.i(app);
                if (TextUtils.isEmpty(downgradeUrl) || TextUtils.isEmpty(appParam)) {
                    return false;
                }
                // Joined with '&': "u?a=1" and "b=2" give "u?a=1&b=2".
                String downgradeUrl2 = downgradeUrl + "&" + TRiverUrlUtils.i(app);
                RVEnvironmentService environmentService = RVProxy.get(RVEnvironmentService.class);
                if (environmentService == null) {
                    return false;
                }
                Context activity = null;
                WeakReference<Activity> activityWeakReference = environmentService.getTopActivity();
                if (!(activityWeakReference == null || activityWeakReference.get() == null)) {
                    activity = activityWeakReference.get();
                }
                if (activity == null) {
                    activity = environmentService.getApplicationContext();
                }
                RVLogger.e("ShopWVWebViewClient", "downgradeUrl: " + downgradeUrl2);
                // Every "_ariver_appid" in the URL becomes "ariver_appid" before opening. The top
                // activity is used while it is still referenced; otherwise the application context
                // is.
                RVProxy.get(IRouterProxy.class).openURL(activity, null, downgradeUrl2.replace("_ariver_appid", "ariver_appid"), null, new Bundle());
                if (app == null || app.isDestroyed()) {
                    return true;
                }
                app.exit();
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Content comes from ResourceFallbackCenter.n, then from ResourceFallbackCenter.k if n gives
     * null. Empty content is reported but still passed to ResourceFallbackCenter.p.
     */
    private WebResourceResponse getIndexHtmlResponse() {
        String indexHtml = getLocalResource("index.html");
        if (indexHtml == null) {
            indexHtml = ResourceFallbackCenter.k("index.html");
        }
        if (TextUtils.isEmpty(indexHtml)) {
            Map<String, Object> options = new HashMap<>();
            RVProxy.get(RVMonitor.class).error(getPage(), "RV_NATIVE_CUSTOM_ERROR", "店铺-白屏3", "index.html 资源丢失，页面白屏", new HashMap<>(), options);
        }
        return ResourceFallbackCenter.p(indexHtml, "text/html", "utf-8");
    }

    private WebResourceResponse getIndexJsResponse() {
        String indexJsString = getLocalResource("index.js");
        if (indexJsString == null) {
            indexJsString = ResourceFallbackCenter.k("index.js");
        }
        if (TextUtils.isEmpty(indexJsString)) {
            Map<String, Object> options = new HashMap<>();
            RVProxy.get(RVMonitor.class).error(getPage(), "RV_NATIVE_CUSTOM_ERROR", "店铺-白屏1", "index.js资源丢失，页面白屏", new HashMap<>(), options);
        }
        return ResourceFallbackCenter.p(indexJsString, "application/javascript", "utf-8");
    }

    private String getParentDirName(String url) {
        if (url == null) {
            return null;
        }
        String[] splits = url.split("/");
        if (splits.length < 3) {
            return null;
        }
        return splits[splits.length - 2];
    }

    private WebResourceResponse getPluginJsResponse(String url) {
        String mplustJsString = ResourceFallbackCenter.f(getParentDirName(url), "index.js");
        // Content shorter than 100 characters counts as missing. The same content is returned
        // whether or not tryDowngrade starts.
        if (TextUtils.isEmpty(mplustJsString) || mplustJsString.length() < 100) {
            Map<String, Object> options = new HashMap<>();
            options.put("resourceUrl", url);
            RVProxy.get(RVMonitor.class).error(null, "RV_NATIVE_CUSTOM_ERROR", "店铺-白屏2", "index.plugin.js 资源丢失，页面白屏", new HashMap<>(), options);
            if (!tryDowngrade()) {
                return ResourceFallbackCenter.p(mplustJsString, "application/javascript", "utf-8");
            }
        }
        return ResourceFallbackCenter.p(mplustJsString, "application/javascript", "utf-8");
    }

    private String getLocalResource(String resourcePath) {
        return ResourceFallbackCenter.n(resourcePath);
    }

    private boolean isPluginJs(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (!url.contains("__plugins__/") || !url.endsWith(".js")) {
            return false;
        }
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        // Exact match, so the performance log is sent only for index.js requested without a query
        // or fragment.
        if ("https://hybrid.miniapp.example/index.js".equals(request.getUrl().toString())) {
            RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Render", "start request index Js resource");
        }
        // The base client gets the first chance; if it returns a non-null response, none of the
        // handling below runs.
        WebResourceResponse response = super.shouldInterceptRequest(webView, request);
        String url = request.getUrl().toString();
        if (response != null || TextUtils.isEmpty(url)) {
            return response;
        }
        if (url.startsWith("https://hybrid.miniapp.example/index.html")) {
            return getIndexHtmlResponse();
        }
        // The plugin test runs before the index.js prefix test, so a plugin script URL that also
        // has that prefix is served as a plugin.
        if (isPluginJs(url)) {
            return getPluginJsResponse(url);
        }
        if (url.startsWith("https://hybrid.miniapp.example/index.js")) {
            return getIndexJsResponse();
        }
        if (!url.startsWith("https://appx/")) {
            return response;
        }
        if (url.contains("#")) {
            url = url.split("#")[0];
        }
        String fileData = ResourceFallbackCenter.b(url);
        // The component script is appended only to a non-empty af-appx.min.js. On a cache miss,
        // getComponentJs takes its fallback path while this request waits.
        if (url.startsWith("https://appx/af-appx.min.js") && !TextUtils.isEmpty(fileData)) {
            fileData = fileData + ComponentJsCache.getComponentJs();
        }
        return ResourceFallbackCenter.p(fileData, FileUtils.getMimeType(url), "utf-8");
    }
}
