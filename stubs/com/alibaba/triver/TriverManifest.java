/*
 * Each getter builds its list or map anew on every call, so one caller's appends never show up in
 * another call's result. Proxies are registered as lazy getters whose bodies construct the
 * implementation, so no proxy object exists until a getter runs.
 */
package com.alibaba.triver;

import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.app.api.point.activity.ActivityHelperOnCreateFinishedPoint;
import com.alibaba.ariver.app.api.point.app.AppDestroyPoint;
import com.alibaba.ariver.app.api.point.app.AppExitPoint;
import com.alibaba.ariver.app.api.point.app.AppLoadPoint;
import com.alibaba.ariver.app.api.point.app.AppStartPoint;
import com.alibaba.ariver.app.api.point.page.PageEnterPoint;
import com.alibaba.ariver.app.api.point.page.PageExitPoint;
import com.alibaba.ariver.commonability.map.jsapi.AuthMapLocationBridgeExtension;
import com.alibaba.ariver.commonability.map.jsapi.GetMapInfoBridgeExtension;
import com.alibaba.ariver.engine.api.point.NativeCallResultPoint;
import com.alibaba.ariver.integration.RVManifest;
import com.alibaba.ariver.kernel.api.extension.registry.EmbedViewMetaInfo;
import com.alibaba.ariver.kernel.api.extension.registry.ExtensionMetaInfo;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.appinfo.AppUpdaterFactory;
import com.alibaba.ariver.tools.core.DefaultRVToolsManagerImpl;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tracedebug.core.TraceDebugEngine;
import com.alibaba.ariver.tracedebug.core.TraceDebugEngineImpl;
import com.alibaba.ariver.tracedebug.extension.TraceDebugEngineExtension;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.embed.aicamera.EmbedAICameraView;
import com.alibaba.triver.embed.camera.EmbedUniversalCameraView;
import com.alibaba.triver.embed.webview.EmbedWVWebView;
import com.alibaba.triver.triver_render.view.canvas.tinyapp.EmbedGCanvasView;
import com.alibaba.triver.kit.api.appmonitor.TriverLaunchPointer;
import com.alibaba.triver.miniapp.appx.AppxUpdateExtension;
import com.alibaba.triver.point.OnAppDestroyPoint;
import com.alibaba.triver.kit.api.monitor.IPerformanceAndErrorTracker;
import com.alibaba.triver.kit.api.point.TriverAnalyticsPoint;
import com.alibaba.triver.kit.alibaba.proxy.ConfigProxy;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.kit.api.proxy.ITriverAppMonitorProxy;
import com.alibaba.triver.kit.api.proxy.ITriverMonitorProxy;
import com.alibaba.triver.kit.api.proxy.ITriverToolsProxy;
import com.alibaba.triver.kit.bridge.PriTitleBarBridge;
import com.alibaba.triver.map.MapInitPoint;
import com.alibaba.triver.kernel.SendToRenderPoint;
import com.alibaba.triver.extensions.DefSendToRenderExtension;
import com.alibaba.triver.kit.api.point.impl.WebSocketInterceptPoint;
import com.alibaba.ariver.websocket.proxy.ConnectSocketInterceptPoint;
import com.alibaba.triver.monitor.TriverPerformanceAndErrorTracker;
import com.alibaba.triver.tools.TriverToolsLifecycleExtension;
import com.alibaba.triver.tools.TriverToolsProxyImpl;
import com.alibaba.triver.tools.extension.IMtopExtension;
import com.alibaba.triver.tools.extension.MTOPExtension;
import com.alibaba.triver.tools.extension.TRiverToolsExtension;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the mini-app container's base manifest. The container's stock bridges, extensions
 * and proxies belong to its engine, which is not present, so each list holds only the stock ones
 * that the program's own files carry (the map location-auth and map-info bridges, the title bar's
 * menu-tip bridge, the trace debugger's engine extension and engine, the debugging tools' manager,
 * the tools' analytics extension that checks the environment and opens the prefetch analysis,
 * their gateway-environment extension, the render-call extension that shares a page on its
 * "onShare" call, the websocket check that stops connections to untrusted addresses, the
 * framework-package update that a destroyed mini app starts in the main process, the map's start
 * point that registers the map embed view with the web-view renderer, the analyzer
 * tools' proxy and the extension that shows and stops them with a mini app, and the kit's config
 * proxy over the remote config) and the container's
 * own usage and app monitors, which report nowhere here, its performance stage log, its monitor of
 * error and flow steps and its logger proxy (all to the runtime's log), and the kit's embedded
 * views that the program's files carry (the camera, the AI camera, the web view and the canvas); each is a new mutable
 * list or map, so a host's manifest may append to it.
 */
public class TriverManifest implements RVManifest {

    @Override
    public List<BridgeExtensionManifest> getBridgeExtensions() {
        List<BridgeExtensionManifest> bridges = new ArrayList<>();
        bridges.add(BridgeExtensionManifest.make(AuthMapLocationBridgeExtension.class));
        bridges.add(BridgeExtensionManifest.make(GetMapInfoBridgeExtension.class));
        bridges.add(BridgeExtensionManifest.make(PriTitleBarBridge.class));
        return bridges;
    }

    @Override
    public List<ExtensionMetaInfo> getExtensions() {
        List<ExtensionMetaInfo> extensions = new ArrayList<>();
        // Only this extension is grouped under "ariver"; every other entry below uses "triver".
        extensions.add(new ExtensionMetaInfo("ariver", TraceDebugEngineExtension.class.getName(),
                Arrays.asList(AppLoadPoint.class.getName(), PageEnterPoint.class.getName(), PageExitPoint.class.getName(),
                        AppExitPoint.class.getName(), NativeCallResultPoint.class.getName())));
        extensions.add(new ExtensionMetaInfo("triver", TRiverToolsExtension.class.getName(),
                Arrays.asList(TriverAnalyticsPoint.class.getName())));
        extensions.add(new ExtensionMetaInfo("triver", TriverToolsLifecycleExtension.class.getName(),
                Arrays.asList(ActivityHelperOnCreateFinishedPoint.class.getName(), AppStartPoint.class.getName(),
                        AppExitPoint.class.getName(), AppDestroyPoint.class.getName())));
        extensions.add(new ExtensionMetaInfo("triver", MTOPExtension.class.getName(),
                Arrays.asList(IMtopExtension.class.getName())));
        extensions.add(new ExtensionMetaInfo("triver", DefSendToRenderExtension.class.getName(),
                Arrays.asList(SendToRenderPoint.class.getName())));
        extensions.add(new ExtensionMetaInfo("triver", WebSocketInterceptPoint.class.getName(),
                Arrays.asList(ConnectSocketInterceptPoint.class.getName())));
        extensions.add(new ExtensionMetaInfo("triver", AppxUpdateExtension.class.getName(),
                Arrays.asList(OnAppDestroyPoint.class.getName())));
        extensions.add(new ExtensionMetaInfo("triver", MapInitPoint.class.getName(),
                Arrays.asList(AppStartPoint.class.getName())));
        return extensions;
    }

    @Override
    public List<IProxyManifest> getProxies() {
        List<IProxyManifest> proxies = new ArrayList<>();
        proxies.add(new LazyProxyManifest<>(TraceDebugEngine.class, new RVProxy.LazyGetter<TraceDebugEngine>() {
            @Override
            public TraceDebugEngine get() {
                return new TraceDebugEngineImpl();
            }
        }));
        proxies.add(new LazyProxyManifest<>(RVToolsManager.class, new RVProxy.LazyGetter<RVToolsManager>() {
            @Override
            public RVToolsManager get() {
                return new DefaultRVToolsManagerImpl();
            }
        }));
        proxies.add(new LazyProxyManifest<>(ITriverMonitorProxy.class, new RVProxy.LazyGetter<ITriverMonitorProxy>() {
            @Override
            public ITriverMonitorProxy get() {
                return new ITriverMonitorProxy() {
                    @Override
                    public void customAdvance(String eventId, String pageName, String arg1, String arg2, String arg3,
                                              java.util.Map<String, String> params) {
                    }

                    @Override
                    public void updateNextPageProperties(com.alibaba.ariver.app.api.App app, java.util.Map<String, String> properties) {
                    }
                };
            }
        }));
        proxies.add(new LazyProxyManifest<>(ITriverAppMonitorProxy.class, new RVProxy.LazyGetter<ITriverAppMonitorProxy>() {
            @Override
            public ITriverAppMonitorProxy get() {
                return new ITriverAppMonitorProxy() {
                    @Override
                    public void trackCounter(String module, String point, int value, String extras) {
                    }

                    @Override
                    public void commitTriverLaunch(TriverLaunchPointer pointer) {
                    }

                    @Override
                    public void trackStat(String module, String point, JSONObject dimensions, JSONObject measures) {
                    }
                };
            }
        }));
        proxies.add(new LazyProxyManifest<>(ITriverToolsProxy.class, new RVProxy.LazyGetter<ITriverToolsProxy>() {
            @Override
            public ITriverToolsProxy get() {
                return new TriverToolsProxyImpl();
            }
        }));
        proxies.add(new LazyProxyManifest<>(IConfigProxy.class, new RVProxy.LazyGetter<IConfigProxy>() {
            @Override
            public IConfigProxy get() {
                return new ConfigProxy();
            }
        }));
        proxies.add(new LazyProxyManifest<>(IPerformanceAndErrorTracker.class, new RVProxy.LazyGetter<IPerformanceAndErrorTracker>() {
            @Override
            public IPerformanceAndErrorTracker get() {
                return new IPerformanceAndErrorTracker() {
                    @Override
                    public void sendPerfStageLog(String stage, String message) {
                        // Nothing is logged unless the tracker's OPEN_PERFORMANCE_LOG flag is
                        // true.
                        if (TriverPerformanceAndErrorTracker.OPEN_PERFORMANCE_LOG) {
                            RVLogger.d("TriverPerformance", stage + ": " + message);
                        }
                    }
                };
            }
        }));
        proxies.add(new LazyProxyManifest<>(RVMonitor.class, new RVProxy.LazyGetter<RVMonitor>() {
            @Override
            public RVMonitor get() {
                return new RVMonitor() {
                    @Override
                    public void errorLog(String bizType, String message, String module, String appId, String pageUrl,
                                         java.util.Map<String, String> extras) {
                        // pageUrl and extras are not included in the logged line; only module,
                        // bizType, appId and message are.
                        RVLogger.e("RVMonitor", module + " " + bizType + " " + appId + ": " + message);
                    }

                    @Override
                    public void flowLog(String eventName, String message, String module, String appId, String pageUrl,
                                        java.util.Map<String, Object> extras) {
                        // As with errorLog, pageUrl and extras are left out of the logged line.
                        RVLogger.d("RVMonitor", module + " " + eventName + " " + appId + ": " + message);
                    }
                };
            }
        }));
        proxies.add(new LazyProxyManifest<>(RVLogger.Proxy.class, new RVProxy.LazyGetter<RVLogger.Proxy>() {
            @Override
            public RVLogger.Proxy get() {
                return new RVLogger.Proxy() {
                    @Override
                    public void d(String tag, String msg) {
                        RVLogger.d(tag, msg);
                    }

                    @Override
                    public void e(String tag, String msg, Throwable throwable) {
                        RVLogger.e(tag, msg, throwable);
                    }
                };
            }
        }));
        return proxies;
    }

    @Override
    public Map<String, EmbedViewMetaInfo> getEmbedViews() {
        // Keys are the views' type strings; putting a second view under a type already present
        // replaces the earlier entry.
        Map<String, EmbedViewMetaInfo> embedViews = new HashMap<>();
        embedViews.put(EmbedUniversalCameraView.TYPE,
                new EmbedViewMetaInfo(EmbedUniversalCameraView.TYPE, EmbedUniversalCameraView.class.getName()));
        embedViews.put(EmbedAICameraView.TYPE,
                new EmbedViewMetaInfo(EmbedAICameraView.TYPE, EmbedAICameraView.class.getName()));
        embedViews.put("webview", new EmbedViewMetaInfo("webview", EmbedWVWebView.class.getName()));
        embedViews.put(EmbedGCanvasView.TYPE, new EmbedViewMetaInfo(EmbedGCanvasView.TYPE, EmbedGCanvasView.class.getName()));
        return embedViews;
    }

    @Override
    public List<AppUpdaterFactory.Rule> getAppUpdaterRules() {
        // No updater rules; callers get a new empty list each time.
        return new ArrayList<>();
    }
}
