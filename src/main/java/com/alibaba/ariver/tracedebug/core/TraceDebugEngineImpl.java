/*
 * Holds the trace-debug state for one app and drives its lifecycle. install records the mode,
 * works out the client platform, creates a TraceDebugManager, takes its reporter and registers
 * capture extensions for the app. init then asks the manager to open the websocket if it is not
 * yet connected, and initialTraceDebug pushes a start time into the manager once per install.
 * uninstall shuts the manager down and clears the mode, the manager and the active flag, leaving
 * the reporter and clientType as they were. Methods that reach the manager check active first, and
 * active is true only between install and uninstall. clearWebViewCache works on a page's view
 * without using any of this state.
 */
package com.alibaba.ariver.tracedebug.core;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.point.JsErrorInterceptPoint;
import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.RVExtensionService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.extension.ResourceFinishLoadPoint;
import com.alibaba.ariver.resource.api.extension.ResourceInterceptRequestPoint;
import com.alibaba.ariver.resource.api.extension.ResourcePerceptionRequestPoint;
import com.alibaba.ariver.resource.api.extension.ResourcePerceptionResponsePoint;
import com.alibaba.ariver.resource.api.extension.ResourceReceivedResponsePoint;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.tracedebug.extension.JsErrorInterceptionExtension;
import com.alibaba.ariver.tracedebug.extension.ResourceCaptureExtension;
import com.alibaba.ariver.tracedebug.extension.ResourcePercetionExtension;

import java.lang.reflect.Method;

/**
 * 小程序运行时调试引擎
 *
 */
public class TraceDebugEngineImpl implements TraceDebugEngine {

    private static final String logTag = "AriverTraceDebug:" + TraceDebugEngineImpl.class.getSimpleName();
    /**
     * 标记是否安装完毕
     */
    private boolean active;

    /**
     * 调试管理类
     */
    private TraceDebugManager manager;

    /**
     * 探针模式
     */
    private volatile TraceDebugMode debugMode;

    /**
     * 调试客户端平台标识
     */
    private String clientType;

    /**
     * debug websocket 地址
     */
    private String webSocketAddr;

    /**
     * 指定数据收集器
     */
    private TraceDataReporter reporter;

    /**
     * 标记是否初始化
     */
    private boolean initialTraceDebugDone = false;

    /**
     * 解析客户端平台标识
     */
    private void detectClientType(App app) {
        // Order of choice: the platform converted from the app's origin; if that is empty, the
        // environment's default platform; with no environment service at all, "".
        AppModel appModel = app.getData(AppModel.class);
        RVEnvironmentService environmentService = RVProxy.get(RVEnvironmentService.class);
        if (environmentService == null) {
            clientType = "";
        } else if (appModel != null && appModel.getAppInfoModel() != null) {
            clientType = environmentService.convertPlatform(appModel.getAppInfoModel().getOrigin());
        }
        // When a service exists but no app info model does, clientType keeps its earlier value,
        // and the default is used only if that value is empty.
        if (environmentService != null && TextUtils.isEmpty(clientType)) {
            clientType = environmentService.defaultPlatform();
        }
        RVLogger.d(logTag, "mDefaultClientType: " + clientType);
    }

    /**
     * 注册 debug traceExtensions
     */
    private void registerTraceExtensions(App app) {
        //只在调试和体验模式下，初始化切面监听
        if (debugMode == TraceDebugMode.TRACE_DEBUG || debugMode == TraceDebugMode.EXPERIENCE_DEBUG) {
            // Extensions are registered only in TRACE_DEBUG and EXPERIENCE_DEBUG; other modes
            // still get a manager and a reporter but no capture hooks.
            RVLogger.d(logTag, "register extensions");
            //************************************* 注册触发埋点 *************************************
            //注册错误收集扩展
            //Register trace extension
            ExtensionManager extensionManager = RVProxy.get(RVExtensionService.class).getExtensionManager();
            // A "TB" client gets JS error collection plus resource perception, and any other
            // client gets resource capture; every extension receives the same reporter.
            if (TextUtils.equals(clientType, "TB")) {
                //淘宝端：添加TB扩展Js错误收集
                //Taobao: add Js error collection for h5
                extensionManager.registerExtensionByPoint(app,
                        JsErrorInterceptPoint.class, new JsErrorInterceptionExtension(reporter));
                //收集小程序请求资源性能扩展
                //collect resource with extension
                ResourcePercetionExtension resourcePercetionExtension = new ResourcePercetionExtension(app, reporter);
                // One perception instance is registered on both the request and the response
                // point, so it sees both halves of each request.
                extensionManager.registerExtensionByPoint(app,
                        ResourcePerceptionRequestPoint.class, resourcePercetionExtension);
                extensionManager.registerExtensionByPoint(app,
                        ResourcePerceptionResponsePoint.class, resourcePercetionExtension);
            } else {
                // One capture instance is registered on three points (intercepted request,
                // received response, finished load), so it sees each stage of a resource load.
                ResourceCaptureExtension resourceCaptureExtension = new ResourceCaptureExtension(app, reporter);
                extensionManager.registerExtensionByPoint(app,
                        ResourceInterceptRequestPoint.class, resourceCaptureExtension);
                extensionManager.registerExtensionByPoint(app,
                        ResourceReceivedResponsePoint.class, resourceCaptureExtension);
                extensionManager.registerExtensionByPoint(app,
                        ResourceFinishLoadPoint.class, resourceCaptureExtension);
            }
        }
    }

    @Override
    public void clearWebViewCache(Page page) {
        // Returns without doing anything when the page, its render or its view is missing.
        if (null == page || null == page.getRender() || null == page.getRender().getView()) {
            return;
        }
        //clear webview Cache
        View webView = page.getRender().getView();
        try {
            Class<?> cls = null;
            try {
                // The class is looked up by name so that no compile-time dependency is needed; if
                // the lookup fails, the exception is swallowed, cls stays null, and the standard
                // WebView branch is tried.
                cls = Class.forName("com.uc.webview.export.WebView");
            } catch (Exception e) {
            }
            // The isAssignableFrom check guarantees that the cast below succeeds.
            if (cls != null && cls.isAssignableFrom(webView.getClass())) {
                Object ucWebView = cls.cast(webView);
                // getDeclaredMethod finds only methods declared on that exact class; any
                // reflection failure is caught by the outer Throwable handler and logged.
                Method method = cls.getDeclaredMethod("clearCache", boolean.class);
                if (method != null) {
                    // setAccessible allows the call even when the method is not public.
                    method.setAccessible(true);
                    method.invoke(ucWebView, true);
                    RVLogger.d(logTag, "cleared webview cache... view:" + ucWebView.toString()
                            + ", page:" + page.toString());
                }
            } else if (webView instanceof WebView) {
                ((WebView) webView).clearCache(true);
                RVLogger.d(logTag, "cleared webview cache... view:" + webView.toString() + ", page:" + page.toString());
            }
        } catch (Throwable t) {
            RVLogger.e(logTag, "clearWebViewCache err", t);
        }
    }

    @Override
    public void forceSetWebSocketAddr(String webSocketAddr) {
        // This must be called before install, because install passes the address into the
        // manager's constructor; a later call does not reach a manager that already exists.
        this.webSocketAddr = webSocketAddr;
    }


    @Override
    public String getClientType() {
        return this.clientType;
    }

    @Override
    public TraceDebugMode getDebugMode() {
        return this.debugMode;
    }

    @Override
    public TraceDataReporter getReporter() {
        return this.reporter;
    }

    @Override
    public void init(Page startPage) {
        // The active check also guards against a null manager, which exists only between install
        // and uninstall.
        if (active) {
            //init debug component aside
            if (!manager.isChannelConnected()) {
                RVLogger.d(logTag, "init");
                // startPage must have a non-null render here, since its user agent becomes the
                // connection header.
                manager.startWebSocketConnection(startPage.getApp(), startPage.getRender().getUserAgent());
            }
        }
    }

    @Override
    public void initialTraceDebug(Page startPage, long tinyStartTime) {
        // After one successful run, later calls are ignored until install resets the flag; if the
        // engine is not active, the flag stays false, so a call after install still applies.
        if (!initialTraceDebugDone) {
            RVLogger.d(logTag, "initialTraceDebug");

            //apply tiny app initial startup time
            if (active) {
                // The value passed in as tinyStartTime becomes the reporter's appx base time; the
                // tiny-app base time is not changed here.
                manager.applyInitialStartupTime(tinyStartTime);
                initialTraceDebugDone = true;
            }
        }
    }

    @Override
    public void install(App app, Bundle bundle, TraceDebugMode traceDebugMode) {
        RVLogger.d(logTag, "install");
        //set debug mode
        this.debugMode = traceDebugMode;
        //client type detect
        this.detectClientType(app);
        //init debug manager
        manager = new TraceDebugManager(app, this.webSocketAddr, debugMode);
        // The reporter must be taken before registerTraceExtensions, because each extension is
        // built with it.
        reporter = manager.getDataReporter();
        //register extensions
        registerTraceExtensions(app);

        // Both flags are set last, so init and initialTraceDebug act only once the manager and the
        // extensions are in place.
        active = true;
        // Resetting this flag lets initialTraceDebug apply a start time again after each
        // reinstall.
        initialTraceDebugDone = false;
    }

    @Override
    public boolean isActive() {
        return this.active;
    }

    @Override
    public boolean isConnected() {
        if (active) {
            // True only while a manager exists and its channel reports itself connected.
            return manager.isChannelConnected();
        }
        return false;
    }

    @Override
    public void uninstall(App app) {
        RVLogger.d(logTag, "call uninstall");
        //uninstall from app
        if (null != manager) {
            // Closes the channel and stops the native monitor before the manager reference is
            // dropped.
            manager.exitTraceDebug();
        }
        this.debugMode = null;
        this.active = false;
        // reporter is not cleared, so getReporter still returns the last install's reporter after
        // uninstall.
        this.manager = null;
    }
}
