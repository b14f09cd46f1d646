/*
 * Preloads a render WebView for mini apps. On the preload thread, preLoad checks the process and a
 * fail-time gate. createPreloadResource then takes the Appx package from the global pool, checks
 * its developer version against a baseline and reuses any ready result. After that it has the UI
 * executor build a WMLTRWebView that loads a fixed index URL. A custom WebViewClient serves that
 * index and the Appx CSS and JS from the package or from fallback content, and it counts down a
 * latch when a page finishes; the preload thread waits up to six seconds on that latch. Any
 * reported failure sets the shared failed flag and sends a numeric code with the elapsed time.
 * Subclasses supply the render type, the JS stream and optional index.js and snapshot responses.
 */
package com.alibaba.triver.miniapp.preload.render;

import android.taobao.windvane.extra.uc.WVUCWebViewClient;
import android.text.TextUtils;

import com.alibaba.ariver.app.NodeInstance;
import com.alibaba.ariver.engine.api.EngineUtils;
import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.content.ResourcePackage;
import com.alibaba.ariver.resource.api.content.ResourceQuery;
import com.alibaba.ariver.resource.content.AppxResourcePackage;
import com.alibaba.triver.Triver;
import com.alibaba.triver.kit.api.appmonitor.TriverLaunchPointer;
import com.alibaba.triver.kit.api.cache.ResourceFallbackCenter;
import com.alibaba.triver.kit.api.monitor.IPerformanceAndErrorTracker;
import com.alibaba.triver.kit.api.preload.annotation.PreloadThreadType;
import com.alibaba.triver.kit.api.preload.annotation.RunningAfterAppxJob;
import com.alibaba.triver.kit.api.preload.core.IPreloadJob;
import com.alibaba.triver.kit.api.preload.core.PreloadScheduler;
import com.alibaba.triver.kit.api.proxy.ITriverAppMonitorProxy;
import com.alibaba.triver.kit.api.utils.TRiverUtils;
import com.talvario.utils.VersionCompareUtils;
import com.alibaba.triver.miniapp.engine.BasicMiniAppRenderPreloadJob;
import com.alibaba.triver.miniapp.engine.BasicMiniAppRenderPreloadResource;
import com.alibaba.triver.miniapp.preload.appx.AppxLoadUtils;
import com.alibaba.triver.miniapp.resource.TriverAppxResourcePackage;
import com.alibaba.triver.trace.RemoteLogUtils;
import com.alibaba.triver.triver_render.render.WMLTRWebView;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Each instance tracks one run. startTime and endTime give the cost sent with every report.
 * failed, once set, stops the client from intercepting and makes createPreloadResource drop its
 * WebView.
 */
public abstract class WVRenderPreLoadJob implements IPreloadJob<RenderPreloadResource> {
    protected static int defaultStage = 1;
    /**
     * Shared by all jobs. It is only consulted within three seconds of lastFailTime; outside that
     * window preload is allowed whatever its value.
     */
    private static volatile boolean renderAllowed = true;
    // 启动渲染预启动时的时间
    private long startTime = 0L;
    private long endTime = 0L;
    /**
     * volatile because reportPreloadFailed may set it from the UI task or the WebView client while
     * createPreloadResource reads it after the latch wait.
     */
    private volatile boolean failed = false;

    /**
     * When only one array is null, the other array itself is returned, not a copy, and two nulls
     * give an empty array. Otherwise, lengths 3 and 2 give a new 5-byte array with data1 at
     * indexes 0 to 2 and data2 at 3 to 4.
     */
    public static byte[] concatBytes(byte[] data1, byte[] data2) {
        if (data1 == null && data2 != null) {
            return data2;
        }
        if (data2 == null && data1 != null) {
            return data1;
        }
        if (data1 == null && data2 == null) {
            return new byte[]{};
        }
        byte[] data3 = new byte[data1.length + data2.length];
        System.arraycopy(data1, 0, data3, 0, data1.length);
        System.arraycopy(data2, 0, data3, data1.length, data2.length);
        return data3;
    }

    public static void setRenderAllowed(boolean renderAllowed) {
        WVRenderPreLoadJob.renderAllowed = renderAllowed;
    }

    /**
     * A millisecond wall-clock time set from outside. 0 means none has been recorded, and then
     * canDoRenderPreload always returns true.
     */
    private static long lastFailTime;

    public static void setLastFailTime(long lastFailTime) {
        WVRenderPreLoadJob.lastFailTime = lastFailTime;
    }

    // 距上次记录的时间不足 3 秒时，由 renderAllowed 决定是否可以预启动
    public static boolean canDoRenderPreload() {
        long currentTime = System.currentTimeMillis();
        if (WVRenderPreLoadJob.lastFailTime == 0) {
            return true;
        }
        // With lastFailTime 10000: at now 12500 the gap is 2500, which is below 3000, so
        // renderAllowed decides. At now 13000 the gap is 3000, which is not below, so the result
        // is true. The gate is checked in preLoad, twice in the UI task and on every intercepted
        // request, so a flag that changes mid-run can still abort it.
        if (currentTime - WVRenderPreLoadJob.lastFailTime < 3000L) {
            if (renderAllowed) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Sent with every failure and success report, and stored as the page URL of a successful
     * result.
     */
    protected String bizTag;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * appx 为空或者 appx 包中取不到 index.html 时，兜底返回一个静态的 index.html。
     */
    private InputStream openFallbackIndex() {
        InputStream result = null;
        try {
            String indexContent = ResourceFallbackCenter.getFallbackContent("https://appx/index.html");
            if (indexContent != null) {
                result = new ByteArrayInputStream(indexContent.getBytes());
            }
        } catch (Exception e) {
            // Errors are printed and null is returned; callers then produce a null response.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 创建适配的 WebViewClient，完成页面加载之后将 CDL 计数减一。
     *
     * @param resourcePackage Appx 包
     * @param latch 用来标记预启动完成的
     */
    private WVUCWebViewClient createWebViewClient(final TriverAppxResourcePackage resourcePackage,
        final CountDownLatch latch) {
        return new WVUCWebViewClient(RVProxy.get(RVEnvironmentService.class).getApplicationContext()) {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Returning null leaves the request unintercepted. After a failure every request
                // is loaded by the WebView itself.
                if (getFailed()) {
                    return null;
                }

                // A gate that closes mid-load marks the run failed. Later requests then stop at
                // the check above, and createPreloadResource destroys the WebView after the latch.
                if (!canDoRenderPreload()) {
                    reportPreloadFailed(getCostTime(), 15, bizTag);
                    RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Render", "canDoRenderPreloadJob : false");
                    return null;
                }

                if (request == null || request.getUrl() == null || TextUtils.isEmpty(request.getUrl().toString())) {
                    return null;
                }
                InputStream result = null;
                WebResourceResponse webResourceResponse = null;
                String url = request.getUrl().toString();
                // contains, not equals, so any URL holding index.js goes to the subclass hook. Its
                // result is returned as is, with no CORS headers and no fallback to super.
                if (url.contains("index.js")) {
                    return getIndexJsResponse();
                }
                if (url.contains("templateSnapshot.js")) {
                    return getTemplateSnapshotResponse();
                }
                // Only this exact URL, the same one loadUrl uses, gets the package or fallback
                // index.html. A null stream leaves the response null, and that null is returned
                // without calling super.
                if (url.equals("https://hybrid.miniapp.example/index.html#pages/index/index")) {
                    try {
                        result = openIndexStream(resourcePackage);
                        if (result != null) {
                            webResourceResponse = new WebResourceResponse("text/html", "utf-8", result);
                            Map<String, String> responseHeaders = new HashMap<>();
                            responseHeaders.put("Access-Control-Allow-Origin", "*");
                            responseHeaders.put("Cache-Control", "no-cache");
                            webResourceResponse.setResponseHeaders(responseHeaders);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return webResourceResponse;
                }
                if (url.startsWith("https://appx/")) {
                    if (url.startsWith("https://appx/af-appx.min.css")) {
                        result = openCssStream(url, resourcePackage);
                        if (result != null) {
                            webResourceResponse = new WebResourceResponse("text/css", "utf-8", result);
                        }
                    } else if (url.startsWith("https://appx/af-appx.min.js")) {
                        result = openJsStream(url, resourcePackage);
                        if (result != null) {
                            webResourceResponse = new WebResourceResponse("application/javascript", "utf-8", result);
                        }
                    }
                }
                // CSS and JS served here get CORS and no-cache headers. Anything not served here
                // is delegated to the parent client.
                if (webResourceResponse != null) {
                    Map<String, String> responseHeaders = new HashMap<>();
                    responseHeaders.put("Access-Control-Allow-Origin", "*");
                    responseHeaders.put("Cache-Control", "no-cache");
                    webResourceResponse.setResponseHeaders(responseHeaders);
                } else {
                    webResourceResponse = super.shouldInterceptRequest(view, request);
                }
                return webResourceResponse;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                RVLogger.e("WVRenderPreLoadJob", "onPageFinish : " + url);
                try {
                    // This releases the await in createPreloadResource. Later page finishes do
                    // nothing, because a latch of count 1 stays at zero.
                    if (latch != null) {
                        latch.countDown();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * 检查渲染预启动所需要的appx等资源是否有效
     */
    public boolean isResourceValid(ResourcePackage appResource) {
        // A false result stops createPreloadResource with code 9.
        return TRiverUtils.U(appResource, "RenderResourceVerify");
    }

    /**
     * The full request URL, query included, is looked up in the package. Without a package or a
     * hit, the stored fallback content for the bare af-appx.min.css URL is used, or null if there
     * is none.
     */
    public InputStream openCssStream(String url, AppxResourcePackage appxResourcePackage) {
        Resource resource = null;
        if (appxResourcePackage != null) {
            resource = appxResourcePackage.get(new ResourceQuery(url));
        }
        InputStream stream = null;
        if (resource != null) {
            stream = resource.getStream();
        } else {
            try {
                String cssContent = ResourceFallbackCenter.getFallbackContent("https://appx/af-appx.min.css");
                if (cssContent != null) {
                    stream = new ByteArrayInputStream(cssContent.getBytes());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return stream;
    }

    /**
     * The first call fixes endTime, so every later call returns the same value. For example, with
     * startTime 1000, a first call at 1450 gives 450, and a call at 2000 still gives 450. If
     * startTime was never set it stays 0, and the cost is then the raw clock time.
     */
    public long getCostTime() {
        if (getEndTime() == 0L) {
            setEndTime(System.currentTimeMillis());
        }
        return getEndTime() - getStartTime();
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean getFailed() {
        return failed;
    }

    public abstract InputStream openJsStream(String url, AppxResourcePackage appxResourcePackage);

    protected boolean isWml5Process() {
        String processName = ProcessUtils.getProcessName();
        // preLoad returns null for such a process without sending a failure report.
        return processName != null && processName.endsWith("wml5");
    }

    protected boolean isTriverInitialized() {
        return Triver.m(RVProxy.get(RVEnvironmentService.class).getApplicationContext());
    }

    public InputStream openIndexStream(TriverAppxResourcePackage appxResourcePackage) {
        InputStream result = null;
        // appx 包为空，则直接使用兜底的
        if (appxResourcePackage == null) {
            result = openFallbackIndex();
        } else {
            Resource resource = appxResourcePackage.get(new ResourceQuery("https://appx/index.html"));
            if (resource != null) {
                result = resource.getStream();
            } else {
                // 取不到 index.html 也使用兜底的
                result = openFallbackIndex();
            }
        }
        return result;
    }

    public abstract String getRenderType();

    /**
     * Subclasses override this to answer index.js requests. Null here means the request is not
     * intercepted.
     */
    protected WebResourceResponse getIndexJsResponse() {
        return null;
    }

    public WebResourceResponse getTemplateSnapshotResponse() {
        return null;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Runs all checks and the WebView creation synchronously, blocking the caller up to six
     * seconds on the latch. The codes reported here are: 3 for no package, 4 for no model or info
     * model, 5 for a version not above the baseline, 9 for invalid resources, 7 or 8 when no
     * WebView was built, and 15 when the gate is closed.
     */
    public RenderPreloadResource createPreloadResource() {
        // 从内存中获取 Appx 包
        final TriverAppxResourcePackage appxResourcePackage = AppxLoadUtils.getGlobalAppxPackage();
        if (appxResourcePackage == null) {
            RVLogger.w("WVRenderPreLoadJob", "Appx package not found in global!");
            reportPreloadFailed(getCostTime(), 3, bizTag);
            return null;
        } else {
            if (appxResourcePackage.getAppModel() != null && appxResourcePackage.getAppModel().getAppInfoModel() != null) {
                String appInfoVersion = appxResourcePackage.getAppModel().getAppInfoModel().getDeveloperVersion();
                RVLogger.d("WVRenderPreLoadJob", "Appx package already in global!");
                try {
                    if (!VersionCompareUtils.isVersionGreater(appInfoVersion, "1.23.4.0")) {
                        // 当前的Appx 版本号不高于基线版本号
                        RVLogger.w("WVRenderPreLoadJob", "appx 不高于 1.23.4.0");
                        reportPreloadFailed(getCostTime(), 5, bizTag);
                        return null;
                    }
                } catch (Throwable e) {
                    RVLogger.e("Render预启失败：" + e.getMessage());
                }
                try {
                    // 如果已经预启动过，则直接返回
                    if (this instanceof BasicMiniAppRenderPreloadJob) {
                        BasicMiniAppRenderPreloadResource preloadResource = PreloadScheduler.getInstance().getReadyResult(-1L, BasicMiniAppRenderPreloadResource.class);
                        if (preloadResource != null) {
                            RVLogger.d("WVRenderPreLoadJob", "preload resource reuse.");
                            return preloadResource;
                        }
                    } else {
                        RenderPreloadResource preloadResource = PreloadScheduler.getInstance().getReadyResult(-1L, RenderPreloadResource.class);
                        if (preloadResource != null) {
                            RVLogger.d("WVRenderPreLoadJob", "preload resource reuse.");
                            return preloadResource;
                        }
                    }
                } catch (Throwable throwable) {
                    RVLogger.e("Render预启失败：" + throwable.getMessage());
                }
            } else {
                // appModel 或者 appInfoModel 为空
                RVLogger.e("WVRenderPreLoadJob", "Appx pkg appModel or appInfoModel is null");
                reportPreloadFailed(getCostTime(), 4, bizTag);
                return null;
            }
            if (!isResourceValid(appxResourcePackage)) {
                reportPreloadFailed(getCostTime(), 9, bizTag);
                // onPreloadAborted is an empty hook here, and this is the only path that calls it.
                onPreloadAborted();
                return null;
            }
            try {
                // The latch is released by onPageFinished or by either failure branch of the UI
                // task. The one-slot array lets the UI task hand its WebView back to this thread.
                final CountDownLatch readyLatch = new CountDownLatch(1);
                // The same node id goes into the bridge token and into the returned resource.
                final long nodeId = NodeInstance.generateNodeId();
                final WMLTRWebView[] webViews = new WMLTRWebView[1];
                // Starts at 100. That value is reported when the slot is empty and neither failure
                // branch has run, for example when the UI task has not run before the wait ends.
                final FailureCode failureCode = new FailureCode();
                // 创建 WebView 并加载静态的本地页面
                RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Without an application context no WebView is built, and code 7 is
                            // recorded.
                            if (readyLatch != null && RVProxy.get(RVEnvironmentService.class).getApplicationContext() != null) {
                                // 当此刻不允许渲染预启动的时，放弃本次渲染预启动。
                                if (!canDoRenderPreload()) {
                                    reportPreloadFailed(getCostTime(), 15, bizTag);
                                    RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Render", "canDoRenderPreloadJob : false");
                                    return;
                                }
                                webViews[0] = new WMLTRWebView(RVProxy.get(RVEnvironmentService.class).getApplicationContext());
                                webViews[0].setWebViewClient(createWebViewClient(appxResourcePackage, readyLatch));
                                webViews[0].setPreload(true);
                                // 提前注入 bridge 脚本
                                String bridgeJs = IOUtils.readAsset(RVProxy.get(RVEnvironmentService.class).getResources(null), "h5_bridge_part1.js").replace("{bridge_token}", "bridge_token_" + nodeId);
                                webViews[0].injectJsEarly(bridgeJs);
                                //再次检查不允许渲染预启动，则放弃本次渲染预启动
                                if (!canDoRenderPreload()) {
                                    reportPreloadFailed(getCostTime(), 15, bizTag);
                                    RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Render", "canDoRenderPreloadJob : false");
                                    return;
                                }

                                // PreloadScheduler.userAgent is only assigned after the page load has been
                                // started.
                                webViews[0].loadUrl("https://hybrid.miniapp.example/index.html#pages/index/index");
                                PreloadScheduler.userAgent = webViews[0].getUserAgentString() + " " + EngineUtils.getUserAgentSuffix();
                            } else {
                                // 无法创建 WebView
                                webViews[0] = null;
                                failureCode.setFailureCode(7);
                                if (readyLatch != null) {
                                    readyLatch.countDown();
                                }
                            }
                        } catch (Throwable throwable) {
                            // Any error during setup records code 8 and releases the latch at
                            // once.
                            failureCode.setFailureCode(8);
                            if (readyLatch != null) {
                                readyLatch.countDown();
                            }
                        }
                    }
                });
                // The await result is not checked, so a timeout does not fail the run. A WebView
                // that exists but has not finished loading is returned as a success. One not yet
                // created is reported with the code held in failureCode.
                readyLatch.await(6, TimeUnit.SECONDS);
                // failed may have been set by any gate check or by the interceptor. Cleanup is
                // posted to the UI thread instead of done here.
                if (getFailed()) {
                    destroyOnUiThread(webViews);
                    return null;
                }
                if (webViews[0] == null) {
                    reportPreloadFailed(getCostTime(), failureCode.getFailureCode(), bizTag);
                    destroyOnUiThread(webViews);
                    return null;
                }
                RenderPreloadResource result = new RenderPreloadResource(webViews[0], nodeId);
                try {
                    // The result code holds the package's hashCode and the page URL holds bizTag.
                    // An error while setting them is ignored, and the resource is still returned.
                    result.setResultCode(appxResourcePackage.hashCode());
                    result.setPageUrl(bizTag);
                } catch (Throwable throwable) {}
                RVLogger.e("WVRenderPreLoadJob", "Render preload success");
                return result;
            } catch (Throwable throwable) {
                RVLogger.e("WVRenderPreLoadJob", "Render preload success");
            }
        }
        return null;
    }

    private void destroyOnUiThread(final WMLTRWebView[] webViews) {
        // Queued behind the creation task, so a WebView it builds later is also destroyed.
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new Runnable() {
            @Override
            public void run() {
                // Clearing the slot after destroy makes a second queued destroy do nothing.
                if (webViews[0] != null) {
                    webViews[0].destroy();
                    webViews[0] = null;
                }
            }
        });
    }

    /**
     * Sets failed first, so a report from any gate also stops interception and makes
     * createPreloadResource drop its WebView. It then commits the perf point with success false
     * and the code, and logs a stage message. It sends a remote event only for
     * BasicMiniAppRenderPreloadJob.
     */
    public void reportPreloadFailed(long costTime, int errCode, String bizTag) {
        setFailed(true);
        TriverLaunchPointer.Builder builder = TriverLaunchPointer.a();
        builder.o(1d);
        TriverLaunchPointer pointer = builder.a();
        RVProxy.get(ITriverAppMonitorProxy.class).commitTRiverPreloadPerf(pointer, getRenderType(),
            false, costTime, errCode);
        RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Render", getRenderType() + " render preload failed ,code =  " + errCode);
        if (this instanceof BasicMiniAppRenderPreloadJob) {
            RemoteLogUtils.reportEvent("Triver/Preload", "RENDER_PRELOAD_FAILED", bizTag, null);
        }
    }

    /**
     * Same reporting as a failure, but with success true and code 0. It leaves the failed flag
     * unchanged.
     */
    public void reportPreloadSuccess(long costTime, String bizTag) {
        TriverLaunchPointer.Builder builder = TriverLaunchPointer.a();
        builder.o(1d);
        TriverLaunchPointer pointer = builder.a();
        RVProxy.get(ITriverAppMonitorProxy.class).commitTRiverPreloadPerf(pointer, getRenderType(),
            true, costTime, 0);
        RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Render", getRenderType() + " render preload success , costTime = :" + costTime);
        if (this instanceof BasicMiniAppRenderPreloadJob) {
            RemoteLogUtils.reportEvent("Triver/Preload", "RENDER_PRELOAD_SUCCESS", bizTag, null);
        }
    }

    @PreloadThreadType(ExecutorType.IDLE)
    @RunningAfterAppxJob(value = true)
    @Override
    public RenderPreloadResource preLoad(Map<String, Object> params, PreloadScheduler.PointType pointType) {
        RVLogger.e("WVRenderPreLoadJob preload start");
        try {
            // When Triver.l() is false, the run fails with code 1.
            if (!Triver.l()) {
                reportPreloadFailed(getCostTime(), 1, bizTag);
                return null;
            }
            // 当前进程是 wml5 进程，不预启动
            if (isWml5Process()) {
                RVLogger.e("WVRenderPreLoadJob", "current process is wml5 , do not open preload render");
                return null;
            }
        } catch (Throwable throwable) {
            RVLogger.e("Render预启失败：" + throwable.getMessage());
        }
        if (!canDoRenderPreload()) {
            reportPreloadFailed(getCostTime(), 15, bizTag);
            RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Render", "canDoRenderPreloadJob : false");
            return null;
        }
        return createPreloadResource();
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public void onPreloadAborted() {
    }

    /**
     * A mutable holder, because the anonymous UI Runnable can only capture effectively final
     * locals. It lets the Runnable pass a failure code back to the waiting thread.
     */
    private static class FailureCode {
        private int failureCode = 100;

        public int getFailureCode() {
            return failureCode;
        }

        public void setFailureCode(int failureCode) {
            this.failureCode = failureCode;
        }
    }
}
