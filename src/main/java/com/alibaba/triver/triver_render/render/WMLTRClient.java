/*
 * Bridges UC WebView embed-view callbacks and web view events to the page that owns this client.
 * getEmbedView wires the container's lifecycle, parameter and visibility listeners, then asks the
 * page's embed view manager to create the native view for the tag's "id" and "type" and wraps it
 * for UC. Each listener later looks that same view up again by id and forwards the call to it.
 * onWebViewEvent pulls the UC t2 timestamp out of selected events and records it once on both the
 * app's and the page's launch monitor data. Both paths reach the page only through a weak
 * reference and do nothing once it has been collected.
 */
package com.alibaba.triver.triver_render.render;

import android.taobao.windvane.extra.uc.WVUCClient;
import android.taobao.windvane.webview.IWVWebView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorUtils;
import com.alibaba.triver.kit.api.monitor.IPerformanceAndErrorTracker;
import com.alibaba.triver.kit.api.orange.TROrangeController;
import com.alibaba.triver.kit.api.utils.TRiverUrlUtils;
import com.alibaba.triver.triver_render.view.UCEmbedViewWrapper;
import com.uc.webview.export.WebView;
import com.uc.webview.export.extension.EmbedViewConfig;
import com.uc.webview.export.extension.IEmbedView;
import com.uc.webview.export.extension.IEmbedViewContainer;

import java.lang.ref.WeakReference;
import java.util.Map;

public class WMLTRClient extends WVUCClient {

    /**
     * Weak so that this web view client does not keep the page alive; every use calls get() and
     * has to cope with null.
     */
    private WeakReference<Page> pageRef;

    public WMLTRClient(IWVWebView webView, Page page) {
        super(webView);
        this.pageRef = new WeakReference<>(page);
    }

    @Override
    public IEmbedView getEmbedView(final EmbedViewConfig config, IEmbedViewContainer container) {
        // Any exception while wiring listeners or creating the view is logged and turned into a
        // null return, so UC gets no embed view rather than an exception.
        try {
            RVLogger.e("WMLTRClient", "getEmbedView in");
            // Listeners are registered before the page check further down, so they exist even when
            // null is returned; each one re-reads the page and looks the view up by id on every
            // call instead of holding the created view, and does nothing if either is gone.
            container.setOnStateChangedListener(new IEmbedViewContainer.OnStateChangedListener() {
                @Override
                public void onAttachedToWebView() {
                    String id = config.mObjectParam.get("id");
                    Page page = pageRef.get();
                    if (page == null) {
                        return;
                    }
                    com.alibaba.ariver.engine.api.embedview.IEmbedView iEmbedView = page.getPageContext().getEmbedViewManager().findViewById(id);
                    if (iEmbedView != null) {
                        iEmbedView.onAttachedToWebView();
                    }
                }

                @Override
                public void onDetachedFromWebView() {
                    String id = config.mObjectParam.get("id");
                    Page page = pageRef.get();
                    if (page == null) {
                        return;
                    }
                    com.alibaba.ariver.engine.api.embedview.IEmbedView iEmbedView = page.getPageContext().getEmbedViewManager().findViewById(id);
                    if (iEmbedView != null) {
                        iEmbedView.onDetachedToWebView();
                    }
                }

                @Override
                public void onDestroy() {
                    String id = config.mObjectParam.get("id");
                    Page page = pageRef.get();
                    if (page == null) {
                        return;
                    }
                    com.alibaba.ariver.engine.api.embedview.IEmbedView iEmbedView = page.getPageContext().getEmbedViewManager().findViewById(id);
                    if (iEmbedView != null) {
                        iEmbedView.onDestroy();
                    }
                }

            });

            container.setOnParamChangedListener(new IEmbedViewContainer.OnParamChangedListener() {
                @Override
                public void onParamChanged(String[] old, String[] newParams) {
                    String id = config.mObjectParam.get("id");
                    Page page = pageRef.get();
                    if (page == null) {
                        return;
                    }
                    com.alibaba.ariver.engine.api.embedview.IEmbedView iEmbedView = page.getPageContext().getEmbedViewManager().findViewById(id);
                    if (iEmbedView != null) {
                        iEmbedView.onParamChanged(old, newParams);
                    }
                }
            });

            container.setOnVisibilityChangedListener(new IEmbedViewContainer.OnVisibilityChangedListener() {
                @Override
                public void onVisibilityChanged(int visibility) {
                    String id = config.mObjectParam.get("id");
                    Page page = pageRef.get();
                    if (page == null) {
                        return;
                    }
                    com.alibaba.ariver.engine.api.embedview.IEmbedView iEmbedView = page.getPageContext().getEmbedViewManager().findViewById(id);
                    if (iEmbedView != null) {
                        iEmbedView.onEmbedViewVisibilityChanged(visibility);
                    }
                }
            });

            // Once the page has been collected there is no embed view manager to create the view,
            // so UC receives null.
            if (pageRef.get() == null) {
                return null;
            }

            String id = config.mObjectParam.get("id");
            String type = config.mObjectParam.get("type");
            // Missing id or type is only logged; createView is still called with the empty values,
            // and a null result is handled just below.
            if (TextUtils.isEmpty(id) || TextUtils.isEmpty(type)) {
                RVLogger.w("WMLTRClient", "getEmbedView error params");
            }
            com.alibaba.ariver.engine.api.embedview.IEmbedView iEmbedView = pageRef.get().getPageContext().getEmbedViewManager().createView(id, type);
            if (iEmbedView == null) {
                RVLogger.e("WMLTRClient", "Create iEmbedView fail");
                return null;
            }
            // The scene params hold one "embedViewId", so after several embed views on a page it
            // holds the id of the last one created.
            pageRef.get().getSceneParams().putString("embedViewId", id);
            // The view is sized from the tag's width and height; UC's numeric embed view id is
            // passed as a string together with the tag type and the full object params.
            View view = iEmbedView.getView(config.mWidth, config.mHeight, String.valueOf(config.mEmbedViewID), config.mType, config.mObjectParam);
            return new UCEmbedViewWrapper(view, iEmbedView, config);
        } catch (Exception exception) {
            RVLogger.e("WMLTRClient", "getEmbedView exception:", exception);
            return null;
        }
    }

    @Override
    public void onWebViewEvent(WebView webView, int event, Object data) {
        // Read on every event from TROrangeController; it decides whether event 13 counts as a t2
        // event as well as 14.
        boolean useT2 = TROrangeController.enableUcT2AsyncEvent();
        // events 14 and, when enabled, 13 carry the uc t2 timestamp under "ts"
        if (event != 9 && (event == 14 || (event == 13 && useT2))) {
            try {
                // Defaults to "0", so an event without "ts" still records a t2 point of 0. data
                // must be a Map holding a String under "ts", e.g. {"ts":"1520"} records 1520; any
                // other shape throws and the catch below only logs.
                String t2Time = "0";
                if (((Map)data).containsKey("ts")) {
                    t2Time = (String) ((Map)data).get("ts");
                }
                // The raw string is logged before any parsing, so a value that later fails
                // Long.parseLong is still reported here.
                RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Render", "uc_t2_time = " + t2Time);
                Page page = pageRef.get();
                App app = null;
                if (page != null) {
                    app = page.getApp();
                }
                if (app != null) {
                    // App-level record; the containsKey check makes the first t2 value win, and
                    // later events for the same app leave it as is. A non-numeric ts throws at
                    // parseLong, which also skips the page record below.
                    if (app != null && app.getData(LaunchMonitorData.class) != null && !TRiverUrlUtils.shouldSkipLaunchMonitor(app)) {
                        // 记录到AppContext上
                        LaunchMonitorData data1 = app.getData(LaunchMonitorData.class);
                        if (data1 != null) {
                            if (!data1.containsKey("uc_t2_time")) {
                                data1.addPoint("uc_t2_time", Long.parseLong(t2Time));
                            }
                        }
                    }

                    // Page-level record, so each page keeps its own first t2 time; skipped under
                    // the same launch-monitor skip rule as the app record.
                    if (page != null && !TRiverUrlUtils.shouldSkipLaunchMonitor(app)) {
                        // 记录到Page
                        LaunchMonitorData data1 = LaunchMonitorUtils.getPageLaunchMonitorData(page);
                        if (data1 != null) {
                            if (!data1.containsKey("uc_t2_time")) {
                                data1.addPoint("uc_t2_time", Long.parseLong(t2Time));
                            }
                        }
                    }
                }
            } catch (Throwable t) {
                // Cast and parse failures end here; only the message is logged and the event is
                // otherwise ignored.
                RVLogger.w("WMLTRClient", t.getMessage());
            }
        }
    }

}
