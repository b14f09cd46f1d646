/*
 * Wraps a WindVane/UC web view as a page render. The constructor picks or builds the web view and
 * may wrap it in a pull-to-refresh container. init then wires the bridge, the chrome and web view
 * clients and the injected bridge and plugin scripts. load checks URL permission and either
 * renders the URL or, for a preloaded index.html, syncs its fragment and requests index.js. Pause,
 * resume and destroy go to the web view and to each embedded view of the page context. A static
 * helper polls for TSR data using a timer and a latch.
 */
package com.alibaba.triver.triver_render.render;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.extra.uc.WVUCWebViewClient;
import android.taobao.windvane.webview.IAttachBottom;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.PageContext;
import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.app.view.EmbedPageContext;
import com.alibaba.ariver.engine.BaseRenderImpl;
import com.alibaba.ariver.engine.api.EngineUtils;
import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.engine.api.bridge.RenderBridge;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.engine.api.bridge.model.ExitCallback;
import com.alibaba.ariver.engine.api.bridge.model.GoBackCallback;
import com.alibaba.ariver.engine.api.bridge.model.LoadParams;
import com.alibaba.ariver.engine.api.bridge.model.ScrollChangedCallback;
import com.alibaba.ariver.engine.api.common.CommonBackPerform;
import com.alibaba.ariver.engine.api.embedview.EmbedViewProvider;
import com.alibaba.ariver.engine.api.embedview.IEmbedView;
import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.api.node.DataNode;
import com.alibaba.ariver.kernel.api.security.ApiPermissionCheckResult;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVExtensionService;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.permission.api.proxy.AuthenticationProxy;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.ariver.tracedebug.point.TraceDebugPoint;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorUtils;
import com.alibaba.triver.kit.api.monitor.IPerformanceAndErrorTracker;
import com.alibaba.triver.kit.api.orange.TBShopOrangeController;
import com.alibaba.triver.kit.api.orange.TROrangeController;
import com.alibaba.triver.kit.api.point.TemplateSnapshotPoint;
import com.alibaba.triver.kit.api.preload.core.PreloadScheduler;
import com.alibaba.triver.kit.api.preload.tsr.TSRResource;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.kit.api.render.ITRRender;
import com.alibaba.triver.kit.api.utils.TRiverUrlUtils;
import com.alibaba.triver.kit.api.utils.TRiverUtils;
import com.alibaba.triver.prefetch.mtop.ShopFetchCache;
import com.alibaba.triver.trace.RemoteLogUtils;
import com.alibaba.triver.triver_render.R;
import com.alibaba.triver.triver_render.extension.PagePulldownPoint;
import com.alibaba.triver.triver_render.performance.TRPageTracker;
import com.alibaba.triver.triver_render.utils.RenderUtils;
import com.alibaba.triver.triver_render.view.refresh.TriverPullDownHeader;
import com.alibaba.triver.triver_render.view.refresh.TriverSwipeRefreshLayout;
import com.uc.webview.export.WebSettings;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Web render implementation. Based on WindVane webView.
 * Wrapping calls from APIs to the webView
 */
public class WVRenderImpl extends BaseRenderImpl implements ITRRender {

    /**
     * Event name sent to the monitor flow log once the constructor has built the web view.
     */
    public static final String MONITOR_CREATE_RENDER_FINISH    = "CREATE_RENDER_FINISH";
    /**
     * Event name used both for the remote page event and the flow log emitted by onDestroy.
     */
    public static final String MONITOR_RENDER_DESTROY          = "RENDER_DESTROY";

    /**
     * Set from the data node in the constructor and cleared by the delayed destroy task, so later
     * calls must tolerate null.
     */
    private Page page;
    /**
     * Application context of the host activity; used for the refresh layout and the web view
     * clients so they do not hold the activity.
     */
    private Context context;
    /**
     * Either built here or handed in by the caller; init and load cast it to WMLTRWebView, so it
     * must be that type when they run.
     */
    private WMLWebView webView;
    /**
     * Stays null until init runs, so getRenderBridge returns null before that.
     */
    private RenderBridge renderBridge;
    protected CreateParams createParams;
    /**
     * Holds the combined bridge, plugin and input-flag script built by init; it stays null when
     * the core type is 2.
     */
    private String injectScript = null;
    /**
     * True when init sees core type 2; in that case no script is injected and an error is reported
     * instead.
     */
    private boolean isSysCore;
    private Bundle startParams;
    /**
     * Final because getView decides between the refresh container and the root view on every call
     * and must give the same answer each time.
     */
    private final boolean pullDownEnabled;
    /**
     * Non-null only when pull-down is enabled; the constructor adds the web view root into it.
     */
    private ViewGroup refreshContainer;
    /**
     * Passed on to the chrome client created in init.
     */
    private Handler handler;
    // Current host.
    private Activity activity;

    /**
     * Expects the node to be a Page; it is cast without a check and later dereferenced in the
     * EmbedPageContext branch. The webView argument is used only when the page context is not
     * embedded.
     */
    public WVRenderImpl(RVEngine engine, Activity outerCtx, DataNode node, CreateParams createParams,
                        WMLTRWebView webView, @NonNull Handler handler) {
        super(engine, outerCtx, node, createParams);
        RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Render", "Start create render");
        this.page = (Page) node;
        context = outerCtx.getApplicationContext();
        // Installs a process-wide embed view provider built from the start params, except for the
        // one app id compared here, which keeps whatever provider is already set.
        if (page == null || page.getApp() == null || !"68687029".equals(page.getApp().getAppId())) {
            Bundle params = null;
            if (createParams != null) {
                params = createParams.startParams;
            }
            RVProxy.set(EmbedViewProvider.class, new WVEmbedViewProvider(params));
        }
        if (this.page != null && this.page.getApp() != null) {
            startParams = this.page.getApp().getStartParams();
        }
        // getBoolean returns false for a missing key, so pull-down needs both flags present and
        // true. A null bundle makes enablePullDown true but embedInWeex false, so the result is
        // still false.
        boolean embedInWeex = startParams != null && startParams.getBoolean("embedInWeex");
        boolean enablePullDown = startParams == null || startParams.getBoolean("enablePullDown");
        pullDownEnabled = embedInWeex && enablePullDown;
        this.handler = handler;
        // Unless the go-back event is turned off, back handling is replaced by one that always
        // reports the back press as not consumed.
        if (!WVRenderUtils.isCloseGoBackEvent()) {
            this.setBackPerform(new CommonBackPerform(this) {
                @Override
                protected void performBack(GoBackCallback goBackCallback) {
                    // Back is never consumed here.
                    goBackCallback.afterProcess(false);
                }
            });
        }
        // Must run before the web view is built, because the end of the constructor adds the root
        // view to the container this creates.
        initPullDown(pullDownEnabled);

        // Embedded page contexts always get a fresh web view and ignore the one passed in. Nested
        // scrolling is used when embedded in Weex; otherwise the root is sized to the container
        // width and height from createParams.
        if (page.getPageContext() instanceof EmbedPageContext) {
            Context appCtx = page.getApp().getAppContext().getContext();
            if (embedInWeex) {
                this.webView = new WVNestedScrollingWebView(outerCtx, page);
            } else {
                this.webView = new WMLTRWebView(outerCtx, page);
                View webviewRoot = this.webView._getRootView();
                webviewRoot.setLayoutParams(new ViewGroup.LayoutParams(createParams.containerWidth, createParams.containerHeight));
            }
            // Both web view kinds are cast to WMLTRWebView here, so the nested scrolling type must
            // be one as well for this to work.
            WebSettings webSettings = ((WMLTRWebView)this.webView).getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            // Overview mode is set only outside Weex, matching the fixed-size root used in that
            // branch.
            if (!embedInWeex) {
                webSettings.setLoadWithOverviewMode(true);
            }
            ((WMLTRWebView)this.webView).setVerticalScrollBarEnabled(true);
            ((WMLTRWebView)this.webView).setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            this.webView.setWebViewClient(new WVUCWebViewClient(appCtx));
        } else {
            // Reuses the caller's web view, rebinding it to this page and host activity, and only
            // creates a new one when none was given.
            if (webView != null) {
                webView.setPage(this.page);
                webView.setOuterCtx(outerCtx);
                this.webView = webView;
            } else {
                this.webView = new WMLTRWebView(outerCtx, page);
            }
        }
        RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Render", "End create render");
        activity = outerCtx;
        // Monitor failures are swallowed so that logging can never abort construction. Missing
        // page or app data falls back to empty strings.
        try {
            RVProxy.get(RVMonitor.class).flowLog(MONITOR_CREATE_RENDER_FINISH, "Render create finish", "Render",
                    page == null || page.getApp() == null ? "" : page.getApp().getAppId(), page == null ? "" : page.getPageURI(), null);
        } catch (Exception e) {
            ;
        }

        // Gives the root a fixed view id so it can be found in the view tree.
        this.webView._getRootView().setId(R.id.triver_webview_id);
        // Page performance tracking is attached only when the web view is a WVUCWebView and the
        // page has an app.
        if (this.webView instanceof WVUCWebView && page != null && page.getApp() != null) {
            ((WVUCWebView)this.webView).setPerformanceDelegate(new TRPageTracker(page.getApp()));
        }
        // Registers the trace-debug extension on the app. Any failure is only logged at debug
        // level.
        try {
            ExtensionManager extensionManager = RVProxy.get(RVExtensionService.class).getExtensionManager();
            if (extensionManager != null && page != null) {
                extensionManager.registerExtensionByPoint(page.getApp(), TraceDebugPoint.class, ExtensionPoint.as(TraceDebugPoint.class).create());
            }
        } catch (Throwable t) {
            RVLogger.d(WVRenderImpl.class.getSimpleName(), t.getMessage());
        }
        // The root view fills the refresh container. getView then returns the
        // container instead of the root view.
        if (pullDownEnabled && refreshContainer != null) {
            refreshContainer.addView(this.webView._getRootView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Configures the swipe layout for pull-to-refresh only: load-more and second-floor are off,
     * and the pull and trigger distances are the fixed values 30 and 350.
     */
    private void initPullDown(boolean pullDownEnabled) {
        if (pullDownEnabled) {
            refreshContainer = new TriverSwipeRefreshLayout(context);
            ((TriverSwipeRefreshLayout)refreshContainer).enablePullRefresh(true);
            ((TriverSwipeRefreshLayout)refreshContainer).enableLoadMore(false);
            ((TriverSwipeRefreshLayout)refreshContainer).enableSecondFloor(false);
            ((TriverSwipeRefreshLayout)refreshContainer).setPullRefreshDistance(30);
            ((TriverSwipeRefreshLayout)refreshContainer).setDistanceToRefresh(350);
            ((TriverSwipeRefreshLayout)refreshContainer).setHeaderView(new TriverPullDownHeader(context));
            ((TriverSwipeRefreshLayout)refreshContainer).setOnPullRefreshListener(new TriverSwipeRefreshLayout.OnPullRefreshListener() {
                // Logs each pull distance and forwards it to the app's PagePulldownPoint
                // extension, skipped when the page or app is gone.
                @Override
                public void onPullDistance(int distance) {
                    RVLogger.d("WVRenderImpl", "onPullDistance: " + distance);
                    if (page != null && page.getApp() != null) {
                        PagePulldownPoint pagePulldownPoint = ExtensionPoint.as(PagePulldownPoint.class).node(page.getApp()).create();
                        pagePulldownPoint.onReachPullRefreshDistance(page.getApp(), distance);
                    }
                }

                // Refresh release itself triggers nothing here.
                @Override
                public void onRefresh() {

                }
            });
        }
    }

    /**
     * Polls every 50ms for the TSR data of the page, waiting at most the configured number of polls.
     */
    public static String fetchTsrData(final Page page) {
        // Each call creates its own Timer thread, which is cancelled once a result is found or the
        // poll limit is passed.
        final Timer timer = new Timer();
        // A mutable holder lets the anonymous timer task hand its result back to this method,
        // since captured locals must be final.
        final ResultHolder resultHolder = new ResultHolder();
        final int tsrLimit = TBShopOrangeController.getTsrPollCount();
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        // Runs at once and then every 50 ms. With a limit of 3, polls happen at 0, 50, 100 and 150
        // ms, and the poll with count 3 stores whatever it got, even null.
        timer.schedule(new TimerTask() {
            int count = 0;

            @Override
            public void run() {
                try {
                    Log.d("getTSRData", "do get");
                    // Shop apps read cached mtop data keyed by the app's ori_url start param.
                    // Other apps look up a preloaded TSRResource by the app's start token, or -1
                    // when there is no app.
                    if (TRiverUrlUtils.isShopApp(page.getApp())) {
                        String data = ShopFetchCache.getInstance().getMtopData(page != null ? page.getApp().getStartParams().getString("ori_url") : null);
                        if (count == tsrLimit || !TextUtils.isEmpty(data)) {
                            resultHolder.result = data;
                            countDownLatch.countDown();
                            timer.cancel();
                        }
                    } else {
                        try {

                            // Only looks again while nothing has been stored yet.
                            if (TextUtils.isEmpty(resultHolder.result)) {
                                long token = page != null && page.getApp() != null
                                        ? page.getApp().getStartToken() : -1;
                                TSRResource resource = PreloadScheduler.getInstance().getResource(token, TSRResource.class);
                                if (count == tsrLimit || resource != null) {
                                    resultHolder.result = resource != null ? resource.getData() : null;
                                    countDownLatch.countDown();
                                    timer.cancel();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The count grows on every tick, even when the lookup throws, so the timer
                    // stops after the last allowed poll.
                    count++;
                    if (count > tsrLimit) {
                        timer.cancel();
                    }
                }

            }
        }, 0, 50);

        try {
            // Waits at most limit × 50 ms. With a limit of 3 that is 150 ms, the same moment as
            // the last poll, so the method can return null before that poll stores anything. An
            // interrupt also just returns the current result.
            countDownLatch.await(tsrLimit * 50, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return resultHolder.result;
    }


    /**
     * Fires the bridge-ready DOM event in the page, for when index.js has already run.
     */
    private void dispatchBridgeReady() {
        String aliPayReady = getBridgeReadyScript();
        webView.evaluateJavascript(aliPayReady);
        RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Render", "index js already exe, request aliPayReady");
    }

    /**
     * If the web view has already executed index.js, only the ready event is dispatched. Otherwise
     * a script tag pointing at a fixed index.js address is appended to the document body.
     */
    private void requestIndexJs() {
        if (webView instanceof WMLTRWebView) {
            boolean isPreExe = ((WMLTRWebView) webView).isPreExeIndexJs();
            if (isPreExe) {
                dispatchBridgeReady();
               return;
            }
        }
        String jsCode = "var newscript = document.createElement(\"script\");\n" +
                "newscript.src=\"https://hybrid.miniapp.example/index.js\";\n" +
                "document.body.appendChild(newscript);\n";
        webView.evaluateJavascript(jsCode);
        RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Render", "start request index Js code");
    }

    /**
     * Compares the raw fragment of the requested URL with the one currently loaded and, only when
     * they differ, sets window.location.hash in the page. For example, a request for
     * index.html#pages/a while the view shows index.html#pages/b sets the hash to pages/a. Bad
     * URLs are only printed.
     */
    private void syncUrlFragment(final LoadParams loadParams) {
        try {
            URL url = new URL(loadParams.url);
            String fragment = url.toURI().getRawFragment();
            String webViewUrl = webView.getUrl();
            String webViewFragement = new URL(webViewUrl).toURI().getRawFragment();
            if (TextUtils.equals(webViewFragement, fragment)) {
                return;
            }
            String jsCode = "window.location.hash = \"" + fragment + "\";";
            webView.evaluateJavascript(jsCode);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }

    /**
     * Silently does nothing when no web view is set.
     */
    @Override
    public void evaluateJavascript(String script) {
        if (webView != null) {
            webView.evaluateJavascript(script);
        }
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public String getAppId() {
        // Any failure, such as a page already cleared by onDestroy, yields an empty string.
        try {
            return page.getApp().getAppId();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * @param type 2 captures the activity, 0 captures the web view
     */
    @Nullable
    @Override
    public Bitmap getCapture(int type) {
        // Type 2 captures the whole page activity and type 0 only the web view root. Other values
        // and any exception return null.
        try {
            if(type == 2) {
                return RenderUtils.captureActivity(page.getPageContext().getActivity());
            }else if(type == 0) {
                return RenderUtils.captureView(webView._getRootView());
            }else {
                RVLogger.e("WVRenderImpl", "unknown type");
                return null;
            }
        } catch (Exception e) {
            RVLogger.e("WVRenderImpl", "getCapture exception:", e);
        }
        return null;
    }

    @Override
    public int getPageId() {
        // The render id must parse as an integer; otherwise the error is logged and 0 is returned.
        try {
            return Integer.valueOf(getRenderId());
        }catch (Exception e) {
            RVLogger.e("WVRenderImpl", e.getMessage());
            return 0;
        }
    }

    @Override
    public RenderBridge getRenderBridge() {
        return renderBridge;
    }

    @Override
    public int getScrollY() {
        // Read from the root view, not from the refresh container that getView may return.
        return webView._getRootView().getScrollY();
    }

    @Override
    public Bundle getStartParams() {
        if (page != null && page.getApp() != null) {
            return page.getApp().getStartParams();
        }
        return null;
    }

    /**
     * Appends the engine suffix after a space to the web view's own agent string. Non-WMLTRWebView
     * views fall back to the base class.
     */
    @Override
    public synchronized String getUserAgent() {
        if (webView != null && webView instanceof WMLTRWebView) {
            return ((WMLTRWebView) webView).getUserAgentString() + " " + EngineUtils.getUserAgentSuffix();
        }
        return super.getUserAgent();
    }

    /**
     * With pull-down on, hosts get the refresh container that holds the web view root, not the
     * root itself.
     */
    @Override
    public View getView() {
        if (pullDownEnabled) {
            return refreshContainer;
        } else {
            return webView._getRootView();
        }
    }

    @Override
    public void goBack(GoBackCallback goBackCallback) {
        // An empty app id or the config flag set to "false" returns without calling the callback
        // at all. A config read failure is logged and back handling goes on.
        if (page != null && page.getPageContext() != null) {
            if (TextUtils.isEmpty(page.getApp().getAppId())) {
                return;
            }
            try {
                if ("false".equals(RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("triver_common_config","triver_webview_back_open", "true"))) {
                    return;
                }
            } catch (Throwable t) {
                RVLogger.d(WVRenderImpl.class.getSimpleName(), t.getMessage());
            }
            PageContext pageContext = page.getPageContext();
            // The first embedded view of type "webview" whose view can go back consumes the back
            // press and reports true. Only if none does is the base back handling used.
            if (pageContext.getEmbedViewManager() != null && pageContext.getEmbedViewManager().findAllEmbedView() != null) {
                List<IEmbedView> embedViews = pageContext.getEmbedViewManager().findAllEmbedView();
                for (IEmbedView embedView : embedViews) {
                    if ("webview".equals(embedView.getType())) {
                        View view = embedView.getView(0, 0, "", null, null);
                        if (view instanceof WMLTRWebView) {
                            WMLTRWebView webview = (WMLTRWebView) view;
                            if (webview.canGoBack()) {
                                webview.goBack();
                                goBackCallback.afterProcess(true);
                                return;
                            }
                        }
                    }
                }
            }
        }
        super.goBack(goBackCallback);
    }

    @Override
    public void init() {
        // Must run before load: it creates the bridge and clients that load and page scripts rely
        // on.
        RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Render", "Start init render");
        renderBridge = new WVRenderBridge(page, this);
        webView.setWebChromeClient(new WVChromeClientImpl(page, getEngine().getBridge(), renderBridge, handler));
        // Shop apps get the shop web view client; all others get the generic render client.
        if (TRiverUrlUtils.isShopApp(page.getApp())) {
            webView.setWebViewClient(new ShopWVWebViewClient(context, page, this));
        } else {
            webView.setWebViewClient(new RenderWebViewClient(context, page, this));
        }
        ((WMLTRWebView)webView).setAttachBottomListener(new IAttachBottom() {
            // When the web view reports reaching the bottom, the render is sent a
            // tbViewScrollToLower event whose data is {"tbViewScrollToLower": true}.
            @Override
            public void a() {
                JSONObject param = new JSONObject();
                JSONObject data = new JSONObject();
                data.put("tbViewScrollToLower", true);
                param.put("data", data);
                EngineUtils.sendToRender(WVRenderImpl.this, "tbViewScrollToLower", param, null);
            }
        });
        // Start params are passed to the bridge script as one JSON string under the key
        // startupParams; the map stays empty when there are none.
        final Map<String, String> startupParamsMap = new HashMap<>();
        if (startParams != null) {
            startupParamsMap.put("startupParams", BundleUtils.toJSONObject(startParams).toString());
        }

        String bridgeCode = null;
        StringBuilder injectJs = new StringBuilder();
        // A preloaded web view already carries the first part of the bridge, so only part 2 is
        // built; other views get the full bridge script.
        if (webView instanceof WMLTRWebView && ((WMLTRWebView)webView).isPreload()) {
            bridgeCode = WVRenderUtils.buildBridgePart2Script(startupParamsMap, page, page.getRender().getRenderId());
            injectJs.append(bridgeCode);
        } else {
            bridgeCode = WVRenderUtils.buildRenderBridgeScript(startupParamsMap, page, page.getRender().getRenderId());
            injectJs.append(bridgeCode);
        }
        RVLogger.d("WVRenderImpl", "onPageFinished, inject bridge: " + bridgeCode);
        // The core type decides whether scripts are injected at all: for any value other than 2
        // the bridge, plugin and input scripts are injected.
        isSysCore = ((WVUCWebView)webView).getCurrentViewCoreType() == 2;
        if (!isSysCore) {
            RVLogger.e("WVRenderImpl", "Using uc core, inject");
            String pluginInjectJsCode = "";
            boolean pluginInjectJsCodeValid = false;
            pluginInjectJsCode += "window.__appxPlugins = [";
            AppModel appModel = page.getApp().getData(AppModel.class);
            // Lists each plugin's index.js path. Two plugins with ids A and B give
            // window.__appxPlugins = ['__plugins__/A/index.js','__plugins__/B/index.js',].
            if (null != appModel
                    && null != appModel.getAppInfoModel()
                    && null != appModel.getAppInfoModel().getPlugins()
                    && appModel.getAppInfoModel().getPlugins().size() > 0) {
                List<PluginModel> items = appModel.getAppInfoModel().getPlugins();
                String pluginArray = "";
                for (int i = 0; i < items.size(); i++) {
                    pluginArray += "'__plugins__/" +
                            items.get(i).getAppId() +
                            "/index.js',";
                }
                pluginInjectJsCode = "window.__appxPlugins = [" + pluginArray + "]";
                pluginInjectJsCodeValid = true;
                RVLogger.d("WVRenderImpl", "plugin inject code in webview: " + pluginInjectJsCode);
            }
            // Without plugins the assignment is dropped entirely rather than injecting an empty
            // array.
            if (!pluginInjectJsCodeValid) {
                pluginInjectJsCode = "";
            }
            String pageInputEnablePrefix = "";
            StringBuilder pageInputEnableJs = new StringBuilder(pageInputEnablePrefix);
            if (TROrangeController.enableInPageInput(page.getApp())) {
                pageInputEnableJs.append(";window.ENABLEINPAGEINPUT = true;");
            }
            injectScript = bridgeCode + pluginInjectJsCode + pageInputEnableJs.toString();
            // call immediately in preload mode.
            if (((WMLTRWebView) webView).isPreload()) {
                webView.evaluateJavascript(injectScript);
            } else {
                ((WMLTRWebView) webView).injectJsEarly(injectScript);
            }
        } else {
            RVProxy.get(RVMonitor.class).error(page, "RV_WEBVIEW_ERROR", "H5UCFailUseSysWebview", "Webview Error", new HashMap<String, String>(), new HashMap<String, String>());
        }

        RVLogger.d("RVPerformanceTracker", String.format("Track[Stage] %s, [timeStamp] %d", "renderInitFinish",
                Long.valueOf(SystemClock.elapsedRealtime())));
        RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Render", "End init render");
    }

    @Override
    public void load(LoadParams loadParams) {
        // Reports the main-HTML load, then asks the authentication proxy whether the URL is
        // allowed for this app. A missing proxy counts as a denial.
        super.load(loadParams);
        JSONObject extInfo = new JSONObject();
        extInfo.put("url", loadParams.url);
        RemoteLogUtils.reportPageEvent(
                "Triver/Runtime/Render",
                "LOAD_MAIN_HTML",
                TRiverUtils.getStartToken(getStartParams()),
                page,
                extInfo);
        RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Render", "Start render load url");
        AuthenticationProxy authenticationProxy = RVProxy.get(AuthenticationProxy.class);
        ApiPermissionCheckResult apiPermissionCheckResult =
                authenticationProxy != null ?
                        authenticationProxy.interceptUrlForTiny(loadParams.url, getAppId(), page, false) :
                        ApiPermissionCheckResult.DENY;
        if (apiPermissionCheckResult != null && apiPermissionCheckResult.isSuccess()) {
            LaunchMonitorData trLaunchMonitor = LaunchMonitorUtils.getLaunchMonitorData(page);
            // Adds the loadMainHtml launch point only once per launch, even if load runs again.
            if (trLaunchMonitor != null && !trLaunchMonitor.containsKey("loadMainHtml")) {
                trLaunchMonitor.addPoint("loadMainHtml");
            }
            // Async preload case.
            if (loadParams.url.contains("index.html") && ((WMLTRWebView)webView).isPreload()) {
                ((WMLTRWebView) webView).initRenderSettings(page);
                syncUrlFragment(loadParams);
                extInfo.put("isPreload", "true");
                RemoteLogUtils.reportPageEvent(
                        "Triver/Runtime/Render",
                        "LOAD_MAIN_HTML_FINISHED",
                        TRiverUtils.getPageStartToken(page),
                        page,
                        extInfo);
                // Once attached, the snapshot point is told the render is ready and index.js is
                // requested immediately. Before that, both steps are retried once after 50 ms on
                // the main thread.
                if (webView.isAttached()) {
                    TemplateSnapshotPoint templateSnapshotPoint = ExtensionPoint.as(TemplateSnapshotPoint.class).node(page).create();
                    templateSnapshotPoint.renderReady(this);
                    requestIndexJs();
                } else {
                    // Not attached yet: notify and request index.js after a short delay.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TemplateSnapshotPoint templateSnapshotPoint = ExtensionPoint.as(TemplateSnapshotPoint.class).node(page).create();
                            templateSnapshotPoint.renderReady(WVRenderImpl.this);
                            requestIndexJs();
                        }
                    }, 50);

                }
            } else {
                // Every other allowed URL is loaded normally.
                webView.render(loadParams.url);
            }
        } else {
            // A denied URL is reported with code -9002 and the web view shows a fixed error page
            // instead.
            RemoteLogUtils.reportPageError(
                    "Triver/Runtime/Render",
                    "LOAD_MAIN_HTML_PERMISSION_FAIL",
                    TRiverUtils.getStartToken(getStartParams()),
                    page,
                    "-9002", "page permission deny",
                    extInfo);
            webView.render("https://market.miniapp.example/app/xaas/miniapp-webview-error/pages/index");
        }

        // The backgroundColor start param is parsed as a decimal integer and given full alpha. For
        // example, 16777215 (0xFFFFFF) becomes 0xFFFFFFFF.
        if (null != createParams && null != createParams.startParams && createParams.startParams.containsKey("backgroundColor")) {
            ((WMLTRWebView)webView).getCoreView().setBackgroundColor(0xFF000000 | Integer.valueOf(String.valueOf(createParams.startParams.get("backgroundColor"))));
        }
    }

    @Override
    public void onDestroy() {
        onLifecycleHook();
        RemoteLogUtils.reportPageEvent(
                "Triver/Runtime/Render",
                MONITOR_RENDER_DESTROY,
                TRiverUtils.getStartToken(getStartParams()),
                page,
                null
                );
        // Teardown runs on the main thread 500 ms later: embedded views are destroyed first, then
        // the web view, then the flow log is written while the page is still set. Only after that
        // are the page and activity released. Any exception is swallowed.
        ExecutorUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                try {
                    if (page != null && page.getPageContext() != null) {
                        PageContext pageContext = page.getPageContext();
                        if (pageContext.getEmbedViewManager() != null) {
                            List<IEmbedView> embedViews = pageContext.getEmbedViewManager().findAllEmbedView();
                            if (embedViews != null) {
                                for (IEmbedView embedView : embedViews) {
                                    embedView.onDestroy();
                                }
                            }
                        }
                    }
                    webView.destroyWebView();
                    RVProxy.get(RVMonitor.class).flowLog(MONITOR_RENDER_DESTROY, "Render destroy finish", "Render",
                            page == null || page.getApp() == null ? "" : page.getApp().getAppId(), page == null ? "" : page.getPageURI(), null);
                    activity = null;
                    page = null;
                } catch (Exception e) {
                    ;
                }
            }
        }, 500);
    }

    @Override
    public void onPause() {
        // Pauses the web view first and then notifies each embedded view. Failures are logged, not
        // thrown.
        onLifecycleHook();
        if (webView != null) {
            try {
                webView._onPause();
                if (page != null && page.getPageContext() != null) {
                    PageContext pageContext = page.getPageContext();
                    if (pageContext.getEmbedViewManager() != null) {
                        List<IEmbedView> embedViews = pageContext.getEmbedViewManager().findAllEmbedView();
                        if (embedViews != null) {
                            for (IEmbedView embedView : embedViews) {
                                embedView.onWebViewPause();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                RVLogger.e("WVRenderImpl", "onPause exception:", e);
            }
        }
    }

    @Override
    public void onResume() {
        // Mirrors onPause: resumes the web view and then each embedded view, logging failures.
        if (webView != null) {
            try {
                webView._onResume();
                if (page != null && page.getPageContext() != null) {
                    PageContext pageContext = page.getPageContext();
                    if (pageContext.getEmbedViewManager() != null) {
                        List<IEmbedView> embedViews = pageContext.getEmbedViewManager().findAllEmbedView();
                        if (embedViews != null) {
                            for (IEmbedView embedView : embedViews) {
                                embedView.onWebViewResume();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                RVLogger.e("WVRenderImpl", "onResume exception:", e);
            }
        }
    }

    @Override
    public void runExit(ExitCallback exitCallback) {
        super.runExit(exitCallback);
    }

    /**
     * A WMLWebView root takes the callback directly. Otherwise, on API levels above M, absolute
     * positions are turned into deltas, so scrollY 120 from 100 reports dy 20. On older levels
     * nothing is registered.
     */
    @Override
    public void setScrollChangedCallback(ScrollChangedCallback callback) {
        if (webView._getRootView() != null && webView._getRootView() instanceof WMLWebView) {
            ((WMLWebView)webView._getRootView()).setScrollListener(callback);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            webView._getRootView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    callback.onScroll(scrollX - oldScrollX, scrollY - oldScrollY);
                }
            });
        }

    }


    private void onLifecycleHook() {
    }

    /**
     * Builds an immediately invoked script that creates a plain event named AlipayJSBridgeReady,
     * set to neither bubble nor be cancelable (!1 is false), and dispatches it on the document.
     */
    private String getBridgeReadyScript() {
        return "\n(function() {\n" +
                "    console.log(\"load AlipayJSBridge dispatchEvent AlipayJSBridgeReady start\")\n" +
                "\tvar l = document.createEvent('Events');\n" +
                "\tl.initEvent('AlipayJSBridgeReady', !1, !1);\n" +
                "\tdocument.dispatchEvent(l);\n" +
                "\tconsole.log(\"load AlipayJSBridge dispatchEvent AlipayJSBridgeReady end\")\n"
                +
                "})()";
    }

    @Override
    public void showErrorView(View errorView) {
    }

    /**
     * Mutable box shared between fetchTsrData and its timer task.
     */
    private static class ResultHolder {
        public String result;
    }
}
