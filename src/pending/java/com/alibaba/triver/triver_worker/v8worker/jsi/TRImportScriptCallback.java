/*
 * Resolves script source for a V8 worker's importScripts calls. When no App is bound, q first
 * serves two bundled appx scripts from the AppxLoadUtils package and plugin worker JS from the
 * GetShopPluginResourcePoint extension. It then asks the superclass, and only when that gives null
 * does it use the ResourceFallbackCenter caches, which can report missing content to RVMonitor.
 * Calling r rebinds the app, which changes which of these paths later lookups take.
 */
package com.alibaba.triver.triver_worker.v8worker.jsi;

import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.resource.api.content.ResourcePackage;
import com.alibaba.ariver.resource.api.content.ResourceQuery;
import com.alibaba.ariver.resource.content.AppxResourcePackage;
import com.alibaba.ariver.v8worker.ImportScriptsCallback;
import com.alibaba.ariver.v8worker.V8Worker;
import com.alibaba.triver.kit.api.cache.ResourceFallbackCenter;
import com.alibaba.triver.kit.api.monitor.IPerformanceAndErrorTracker;
import com.alibaba.triver.kit.api.utils.AppxLoadUtils;
import com.alibaba.triver.kit.api.utils.TRiverUrlUtils;
import com.alibaba.triver.kit.api.utils.TRiverUtils;
import com.alibaba.triver.triver_worker.v8worker.GetShopPluginResourcePoint;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class TRImportScriptCallback extends ImportScriptsCallback {
    /**
     * This is a separate copy of the app passed to the constructor. A null value enables q's
     * direct appx and plugin paths and disables every fallback lookup, and r keeps it up to date.
     */
    private App app2;
    private V8Worker worker2;
    public static final String APPX_RES_URL_PREX = "https://appx/";
    public static final String APPX_SECURITY_PATH_URL = "https://appx/security-patch.min.js";

    public TRImportScriptCallback(App app, V8Worker worker){
        super(app, worker);
        this.app2 = app;
        this.worker2 = worker;
    }

    // The plugin id is the second-to-last path segment of the url
    private String getPluginIdFromUrl(String url) {
        if (url == null) {
            return null;
        }
        String[] arr = url.split("/");
        if (arr.length < 3) {
            return null;
        }
        return arr[arr.length - 2];
    }

    private boolean isPluginUrl(String url) {
        if (url == null)
            return false;
        // The match can occur anywhere in the url, not only at its start.
        return url.contains("__plugins__/");
    }

    // Looks the script up in the fallback cache, reporting missing resources for shop apps
    private String resolveFallbackResource(String url) {
        // The untouched url is kept so it can be used as the cache key when the url has no '#'
        // fragment.
        String s1 = url;
        if (app2 != null) {
            // When TRiverUrlUtils.n(app2) is false, only the appx prefix branch further down
            // applies, and it reports nothing on a miss.
            if (TRiverUrlUtils.n(app2)) {
                if (isPluginUrl(url)) {
                    String origin = ResourceFallbackCenter.f(getPluginIdFromUrl(url), "index.worker.js");
                    // Content that is empty or shorter than 100 characters counts as missing and
                    // gets reported. It is still returned, so the caller may get a short string or
                    // null.
                    if (TextUtils.isEmpty(origin) || origin.length() < 100) {
                        Map<String, Object> errorInfo = new HashMap<>();
                        errorInfo.put("resourceUrl", url);
                        RVProxy.get(RVMonitor.class).error(null, "RV_NATIVE_CUSTOM_ERROR", "店铺-白屏4", "页面资源丢失，页面白屏", new HashMap<>(), errorInfo);
                    }
                    return origin;
                } else if (url.equals(worker2.getWorkerId())) {
                    String origin = ResourceFallbackCenter.n("index.worker.js");
                    if (origin == null) {
                        origin = ResourceFallbackCenter.k("index.worker.js");
                    }
                    if (TextUtils.isEmpty(origin) || origin.length() < 100) {
                        Map<String, Object> errorInfo = new HashMap<>();
                        errorInfo.put("resourceUrl", "index.worker.js");
                        RVProxy.get(RVMonitor.class).error(null, "RV_NATIVE_CUSTOM_ERROR", "店铺-白屏5", "页面资源丢失，页面白屏", new HashMap<>(), errorInfo);
                    }
                    return origin;
                } else if (url.startsWith(APPX_RES_URL_PREX)) {
                    String decodedURI = null;
                    if (url != null && url.contains("#"))
                        decodedURI = url.split("#")[0];
                    else
                        decodedURI = s1;
                    String origin = ResourceFallbackCenter.b(decodedURI);
                    if (origin != null) {
                        return origin;
                    } else {
                        Map<String, Object> errorInfo = new HashMap<>();
                        errorInfo.put("resourceUrl", decodedURI);
                        RVProxy.get(RVMonitor.class).error(null, "RV_NATIVE_CUSTOM_ERROR", "店铺-白屏6", "页面资源丢失，页面白屏", new HashMap<>(), errorInfo);
                    }
                }
            } else if (url.startsWith(APPX_RES_URL_PREX)) {
                String decodedURI = null;
                if (url != null && url.contains("#"))
                    decodedURI = url.split("#")[0];
                else
                    decodedURI = s1;
                String origin = ResourceFallbackCenter.b(decodedURI);
                if (origin != null) {
                    return origin;
                }
            }
        }
        // The result is null when no app is bound, when no branch matches, or when the appx cache
        // misses.
        return null;
    }
    @Override
    public String q(String url) {
        // The direct appx and plugin paths run only while no App is bound.
        if (app2 == null) {
            // Only these two exact urls are read from the bundled appx package; the lookup uses
            // the full url as its query.
            if (url.equals("https://appx/af-appx.worker.min.js") || url.equals(APPX_SECURITY_PATH_URL)) {
                ResourcePackage resourcePackage = null;
                try {
                    resourcePackage = AppxLoadUtils.a();
                    if (resourcePackage instanceof AppxResourcePackage) {
                        AppxResourcePackage appxResourcePackage = (AppxResourcePackage) resourcePackage;
                        Resource resource = appxResourcePackage.get(new ResourceQuery(url));
                        if (worker2 instanceof TRVJSIWorker) {
                            ((TRVJSIWorker) worker2).setStage(appxResourcePackage.hashCode());
                        }
                        if (resource != null) {
                            // The resource bytes are decoded as UTF-8. A null resource falls
                            // through to the later lookups.
                            return new String(resource.getBytes(), "UTF-8");
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // The extension is asked for the plugin's worker JS using the id taken from the url.
            // Any exception is caught, and the url then continues to super.q.
            if (isPluginUrl(url)) {
                try {
                    RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Worker", "get plugin url : " + url);
                    String pluginId = getPluginIdFromUrl(url);
                    String pluginWorkerJs = ((GetShopPluginResourcePoint)ExtensionPoint.as(GetShopPluginResourcePoint.class).nullable().create()).getPluginWorkerIndexJs(pluginId);
                    if (pluginWorkerJs != null) {
                        RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Worker", "plugin : " + pluginId + " loaded");
                        return pluginWorkerJs;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Every url reaches the superclass when the earlier steps return nothing, and the fallback
        // caches are tried only when super.q gives null.
        String result = super.q(url);
        if (result == null) {
            result = resolveFallbackResource(url);
        }
        if (result != null) {
            // The "prefetch js" marker is sent only when a script ending in prefetch.js actually
            // resolved to non-null content.
            if (url.endsWith("prefetch.js")) {
                TRiverUtils.S("prefetch js");
            }
        }
        return result;
    }

    @Override
    public void r(App app) {
        // The superclass is updated first, and then app2 is set so this class's own branches use
        // the same app.
        super.r(app);
        this.app2 = app;
    }
}
