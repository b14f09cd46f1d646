/*
 * Hosts one TinyCanvasWidget for an embedding page. The constructor pulls the feature, app
 * environment and JS channel out of the parameter map, joins or creates the session named after
 * the app, and builds the widget. getView2 then creates or reuses the widget's view per viewId.
 * Messages and render requests from the page are forwarded to the widget, each completed render is
 * reported back through the JS channel, and onWebViewDestroy disposes the views, the widget and
 * the session membership once.
 */
package com.alibaba.mobile.tinycanvas.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobile.canvas.misc.CanvasDataTrace;
import com.alibaba.mobile.canvas.misc.CanvasUtil;
import com.alibaba.mobile.tinycanvas.misc.BaseJsChannel;
import com.alibaba.mobile.tinycanvas.misc.TinyAppEnv;
import com.alibaba.mobile.tinycanvas.session.TinyCanvasSession;
import com.alibaba.mobile.tinycanvas.session.TinyCanvasSessionManager;
import com.alibaba.mobile.tinycanvas.util.TinyCanvasUtil;
import com.alibaba.mobile.tinycanvas.util.TinyLogUtils;
import com.alibaba.mobile.tinycanvas.widget.TinyCanvasFeature;
import com.alibaba.mobile.tinycanvas.widget.TinyCanvasWidget;
import com.alibaba.mobile.tinycanvas.widget.TinyCanvasWidgetParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 嵌入式 Canvas，作为 TinyCanvasWidget 的容器，为其提供了渲染环境。
 */
public class EmbedCanvas {
    private Context context;
    private TinyCanvasWidget widget;
    private Map<String, View> viewMap;    // 使用 viewId 作为 key 来存储 View
    private TinyAppEnv appEnv;
    private BaseJsChannel jsChannel;
    private TinyCanvasFeature feature;
    /**
     * Shared with other EmbedCanvas instances that carry the same app name; this instance is
     * registered as one of its holders.
     */
    private TinyCanvasSession session;
    /**
     * Set at the end of dispose so that a second dispose is skipped.
     */
    private boolean disposed = false;

    /**
     * EmbedCanvas 构造器，主要是为了从关键数据中采集数据。
     */
    public EmbedCanvas(Context context, Map<String, Object> tinyParams) {
        this.context = context;
        // Must run before initSession, which reads the session id from appEnv, and before the
        // widget is given jsChannel.
        initFromParams(tinyParams);
        initSession(tinyParams);

        widget = new TinyCanvasWidget(context);
        widget.setCubeMode(false);
        widget.setJsChannel(jsChannel);

        // The trace is optional; without this key the widget gets none.
        if (tinyParams.containsKey("canvasDataTrace")) {
            CanvasDataTrace canvasDataTrace = (CanvasDataTrace) tinyParams.get("canvasDataTrace");
            widget.setDataTrace(canvasDataTrace);
        }
        viewMap = new HashMap<>();

        log("onCreated");
    }

    private void initFromParams(Map<String, Object> tinyParams) {
        feature = (TinyCanvasFeature) tinyParams.get("tinyCanvasFeature");
        appEnv = (TinyAppEnv) tinyParams.get("tinyAppEnv");
        jsChannel = (BaseJsChannel) tinyParams.get("tinyJsChannel");
    }

    protected void initSession(Map<String, Object> tinyParams) {
        // Returns early when a session is already attached, so repeated calls do not add this
        // holder twice.
        if (null != this.session) {
            return;
        }
        // The session id is the app name, so every canvas of one app shares a session.
        final String canvasId = appEnv.getAppName();
        log("the canvas session id is" + canvasId);
        final TinyCanvasSessionManager sessionManager = TinyCanvasSessionManager.getInstance();
        this.session = sessionManager.getSession(canvasId);
        if (this.session == null) {
            this.session = new TinyCanvasSession(canvasId);
            Map<String, Object> sessionPayload = null;
            // A payload is applied when present, otherwise an empty map is set, so a new session
            // always has an attribute map before it is registered with the manager.
            if (tinyParams.containsKey("canvasSessionPayload")) {
                sessionPayload = (Map<String, Object>) tinyParams.get("canvasSessionPayload");
                this.session.setAttributes(sessionPayload);
            }
            if (null == sessionPayload) {
                sessionPayload = new HashMap<>();
            }
            this.session.setAttributes(sessionPayload);
            sessionManager.addSession(this.session);
        }
        // Runs for both a found and a new session; releaseSession undoes it.
        this.session.addHolder(this);
    }

    private boolean isActive() {
        // Requires not being disposed, a widget, and the widget's own active state;
        // onReceivedRender gates on this.
        return !disposed && null != widget && widget.isActive();
    }

    // internal methods

    private void dispose() {

        if (disposed) {
            log("dispose skipped");
            return;
        }

        // Views are forgotten and the widget is disposed before the session holder is released,
        // and only then is the flag set.
        clearViewMap();

        if (widget != null) {
            widget.dispose();
        }

        releaseSession();

        disposed = true;
    }

    private void dispatchMessage(String action, JSONObject msg, Object callback) {
        widget.handleCanvasMessage(action, msg, callback);
    }

    private View createView(int width, int height, String viewId, boolean debug) {
        // Clearing first means at most one view is cached at a time: asking for a new viewId drops
        // the previous view from reuse.
        clearViewMap();
        // The selfdraw flag is stored on the shared environment before the widget creates its view
        // with it.
        appEnv.setDebug(debug);
        View view = widget.createView(width, height, appEnv);
        viewMap.put(viewId, view);
        return view;
    }

    private void log(String msg) {
        // hashCode tells apart the log lines of different instances.
        TinyLogUtils.logTinyInfo(String.format("EmbedCanvas(%s):%s", hashCode(), msg));
    }

    public TinyCanvasWidget getWidget() {
        return widget;
    }

    /**
     * 获取 view 实例，有两种状态：首次获取，复用。
     */
    public View getView2(Map<String, Object> params) {
        log("getView(), params=" + params);

        if (context == null) {
            return null;
        }

        String viewId = CanvasUtil.getMapStringValue(params, "viewId");
        int width = CanvasUtil.getMapIntValue(params, "width");
        int height = CanvasUtil.getMapIntValue(params, "height");
        // selfdraw defaults to false when the key is missing.
        boolean debug = CanvasUtil.getMapBooleanValue(params, "selfdraw", false);

        // A view already created for this viewId is returned as is, ignoring any new width and
        // height.
        View reusedView = viewMap.get(viewId);
        if (reusedView == null) {
            return createView(width, height, viewId, debug);
        } else {
            log(String.format("getView reused, viewMap[%s]=%s", viewId, reusedView));
            return reusedView;
        }
    }

    public void onReceivedMessage(String actionType, JSONObject param, Object completeCallback) {
        if (TextUtils.isEmpty(actionType)) {
            log("onReceivedMessage error: empty actionType");
            return;
        }

        // Only the widget's disposed state is checked here, not the fuller isActive check used for
        // rendering.
        if (widget.isDisposed()) {
            log("onReceivedMessage error: embedView not active");
            return;
        }

        if (param != null) {
            // Stamps the object in place with the current wall-clock time in milliseconds before
            // it reaches the widget.
            param.put("receiveTimestamp", System.currentTimeMillis());
        }

        dispatchMessage(actionType, param, completeCallback);
    }

    public void onReceivedRender(JSONObject canvasData, Object renderCallback) {
        try {
            log("onReceivedRender, jsonObject=" + (canvasData == null ? "" : canvasData));
            // <editor-fold defaultstate="collapsed" desc="预检测">
            if (context == null) {
                return;
            }
            // These early returns send no render callback.
            if (!isActive()) {
                log("onReceivedRender error: EmbedView not active");
                return;
            }
            // </editor-fold>
            try {
                // Errors from building the params or updating the widget are caught here rather
                // than by the outer handler.
                TinyCanvasWidgetParams widgetParams = TinyCanvasUtil.createWidgetParams(canvasData, canvasData, null, appEnv);
                widgetParams.setFeature(feature);
                widget.updateCanvas(widgetParams);
            } catch (Exception e) {
                TinyLogUtils.logErrorWithThrowable("Canvas:Tiny", e);
            }

            // Reached whether or not the update throws, so the render callback is always invoked.
            notifyRendered(renderCallback);
        } catch (Exception e) {
            TinyLogUtils.logErrorWithThrowable("Canvas:Tiny", e);
        }
    }

    private void notifyRendered(Object callback) {
        JSONObject jsonObject = new JSONObject();
        // The result sent back is an empty JSON object with no fields.
        jsChannel.dispatchResult(callback, jsonObject);
    }

    public void onWebViewDestroy() {
        log("onWebViewDestroy");
        // Repeated destroy calls are skipped by the disposed flag inside dispose.
        dispose();
    }

    public void onWebViewPause() {
        log("onWebViewPause");
        if (null != widget) {
            // Pause is forwarded to the widget, while resume below is only logged.
            widget.onPause();
        }
    }

    public void onWebViewResume() {
        log("onWebViewResume");
    }

    private void clearViewMap() {
        viewMap.clear();
    }

    private void releaseSession() {
        if (null != this.session) {
            // Removes this instance from the shared session; nothing happens when no session was
            // attached.
            this.session.removeHolder(this);
        }
    }
}
