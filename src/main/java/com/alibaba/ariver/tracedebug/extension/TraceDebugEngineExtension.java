/*
 * Switches the trace debug engine on and off over an App's life and feeds it native request
 * results. loadApp installs the engine once when the start parameters ask for a debug mode that
 * the TraceDebugPoint accepts. The first page entered after that starts engine init on an urgent
 * executor; page exits clear that page's WebView cache, and app exit uninstalls and resets both
 * flags. The installed and engineInitialized flags are read across threads, so engine init and app
 * exit both hold this object's lock. onSendBack turns request and httpRequest results into trace
 * records while installed.
 */
package com.alibaba.ariver.tracedebug.extension;

import android.os.Bundle;
import android.os.SystemClock;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.point.app.AppExitPoint;
import com.alibaba.ariver.app.api.point.app.AppLoadPoint;
import com.alibaba.ariver.app.api.point.page.PageEnterPoint;
import com.alibaba.ariver.app.api.point.page.PageExitPoint;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.point.NativeCallResultPoint;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.api.node.NodeAware;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tracedebug.bean.TraceDataBean;
import com.alibaba.ariver.tracedebug.core.TraceDebugEngine;
import com.alibaba.ariver.tracedebug.core.TraceDebugMode;
import com.alibaba.ariver.tracedebug.point.TraceDebugPoint;
import com.alibaba.fastjson.JSONObject;

import java.lang.ref.WeakReference;

/**
 * Debug模式引擎扩展点
 */
public class TraceDebugEngineExtension implements
    AppLoadPoint,
    PageEnterPoint,
    PageExitPoint,
    AppExitPoint,
    NativeCallResultPoint,
    NodeAware<App> {

    /**
     * Logger's tag.
     */
    private static final String tag =
        "AriverTraceDebug:" + TraceDebugEngineExtension.class.getSimpleName();

    /**
     * 是否已检查TraceDebug支持
     */
    private boolean supportChecked;

    /**
     * 是否支持TraceDebug
     */
    private boolean supportTrace;

    /**
     * 是否已经安装了调试引擎
     */
    private volatile boolean installed;

    /**
     * 是否已经初始化了调试引擎
     */
    private volatile boolean engineInitialized;

    /**
     * App Context
     */
    private App app;

    /**
     * 是否是支持的TraceDebug模式
     *
     * @param appId appId
     * @return 是否支持TraceDebug模式
     */
    private boolean isTraceDebugSupported(String appId) {
        // The answer is computed once per instance; with no TraceDebugPoint it stays false and the
        // point is never asked again.
        if (!supportChecked) {
            TraceDebugPoint traceDebugPoint = ExtensionPoint.as(TraceDebugPoint.class).node(this.app).create();
            if (traceDebugPoint != null) {
                this.supportTrace = traceDebugPoint.supportTraceDebug(appId);
            }
            supportChecked = true;
        }
        return supportTrace;
    }

    /**
     * Debug模式判断
     *
     * @param startParams 启动参数
     * @return TraceDebugMode
     */
    private TraceDebugMode resolveDebugMode(Bundle startParams) {
        // Flags are checked in order, so isTraceDebug wins over isNetDebug, which wins over
        // isExperienceDebug; with none set the result is null, which loadApp treats as no
        // debugging.
        return BundleUtils.getBoolean(startParams, "isTraceDebug", false) ? TraceDebugMode.TRACE_DEBUG
            : (BundleUtils.getBoolean(startParams, "isNetDebug", false) ? TraceDebugMode.NET_DEBUG
            : (BundleUtils.getBoolean(startParams, "isExperienceDebug", false) ? TraceDebugMode.EXPERIENCE_DEBUG :null));
    }

    @Override
    public Class<App> getNodeType() {
        return App.class;
    }

    @Override
    public void loadApp(String appId, Bundle startParams, Bundle extraData, LoadResultCallback callback) {
        // Once installed, later loadApp calls do nothing until onAppExit resets the flag.
        if (!installed) {
            RVLogger.d(tag, "call loadApp");
            // debug mode
            TraceDebugMode traceDebugMode = resolveDebugMode(startParams);
            RVLogger.d(tag, "traceDebugMode: " + traceDebugMode);
            if (traceDebugMode == null) {
                return;
            }
            if (!this.isTraceDebugSupported(appId)) {
                return;
            }
            // 这里已经过滤掉无调试的场景
            TraceDebugEngine traceDebugEngine = RVProxy.get(TraceDebugEngine.class);
            // installed is set only after install returns, so an exception here leaves the
            // extension uninstalled.
            traceDebugEngine.install(app, startParams, traceDebugMode);
            installed = true;
        }
    }

    @Override
    public synchronized void onAppExit(App app) {
        // Runs if either flag is set; clears the active page's WebView cache before uninstall,
        // then resets both flags so a later loadApp can install again.
        if (engineInitialized || installed) {
            RVLogger.d(tag, "call onAppExit");
            TraceDebugEngine traceDebugEngine = RVProxy.get(TraceDebugEngine.class);
            Page topPage = app.getActivePage();
            if (topPage != null) {
                traceDebugEngine.clearWebViewCache(topPage);
            }
            traceDebugEngine.uninstall(app);
            this.engineInitialized = false;
            this.installed = false;
        }
    }

    @Override
    public void onPageEnter(Page page) {
        // This unlocked check is repeated under the lock inside the task, because another page
        // enter or an app exit may change the flags before the task runs.
        if (!installed || engineInitialized) {
            return;
        }
        if (page != null) {
            RVLogger.d(tag, "call onPageEnter");
            ExecutorUtils.execute(ExecutorType.URGENT, new Runnable() {
                @Override
                public void run() {
                    synchronized (TraceDebugEngineExtension.this) {
                        if (!installed || engineInitialized) {
                            return;
                        }
                        // If init throws, engineInitialized stays false, so the next page enter
                        // tries again.
                        try {
                            TraceDebugEngine traceDebugEngine = RVProxy.get(TraceDebugEngine.class);
                            traceDebugEngine.init(page);
                            engineInitialized = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onPageExit(Page page) {
        // Pages exited before engine init has finished get no cache clearing.
        if (!engineInitialized) {
            return;
        }
        if (page != null) {
            RVLogger.d(tag, "call onPageExit");
            TraceDebugEngine traceDebugEngine = RVProxy.get(TraceDebugEngine.class);
            traceDebugEngine.clearWebViewCache(page);
        }
    }

    @Override
    public void onSendBack(NativeCallContext context, JSONObject result) {
        if (!installed) {
            return;
        }
        // 上报Native API 请求数据
        String api = context.getName();
        // API过滤
        if ("request".equals(api) || "httpRequest".equals(api)) {
            Node node = context.getNode();
            if (node instanceof Page) {
                // The cost is measured against elapsedRealtime and then placed on the wall clock.
                // For example, trigger 1000 and send back 1250 give a cost of 250; with a wall
                // time of 5000 the record spans 4750 to 5000.
                long triggerTimeStamp = context.getStatData().triggerTimeStamp;
                long sendBackTimeStamp = SystemClock.elapsedRealtime();
                long currentTimeStamp = System.currentTimeMillis();
                long jsApiCost = sendBackTimeStamp - triggerTimeStamp;
                RVLogger.d(tag, "request: " + context.getParams());
                RVLogger.d(tag, "response: " + result);
                RVLogger.d(tag, "jsApiCost: " + jsApiCost);
                JSONObject jsApi = new JSONObject();
                jsApi.put("request", context.getParams());
                jsApi.put("response", result);
                jsApi.put("page", ((Page)node).getPageURI());
                TraceDataBean traceData = TraceDataBean.obtain("", "M",
                        "REQUEST", currentTimeStamp - jsApiCost, currentTimeStamp, jsApi.toJSONString());
                // The reporter is fetched from the engine on every call rather than held by this
                // extension.
                RVProxy.get(TraceDebugEngine.class).getReporter().sendTraceData(traceData);
            }
        }
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    @Override
    public void setNode(WeakReference<App> appWeakReference) {
        // Only the App taken from the reference is kept, held strongly, and it serves as the node
        // when TraceDebugPoint is looked up.
        this.app = appWeakReference.get();
    }
}
