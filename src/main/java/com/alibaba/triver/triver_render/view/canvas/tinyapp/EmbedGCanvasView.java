/*
 * Hosts a canvas inside a web page as an embedded view of type "canvas", passing drawing and
 * bridge traffic to an EmbedCanvas. onCreate must run first. It resolves the app context, hands it
 * to Phenix, and builds the environment, feature, JS channel and page payload. It then creates the
 * EmbedCanvas that getView, the message and render handlers, and the pause, resume and destroy
 * hooks all use. A static live count shared by all instances decides when onDestroy clears the
 * image cache group, because every instance uses the same session id. A component launch is
 * reported once per instance, after a render that finds app info.
 */
package com.alibaba.triver.triver_render.view.canvas.tinyapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.integration.embedview.BaseEmbedView;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobile.tinycanvas.misc.TinyAppEnv;
import com.alibaba.mobile.tinycanvas.misc.TinyImageCache;
import com.alibaba.mobile.tinycanvas.view.EmbedCanvas;
import com.alibaba.mobile.tinycanvas.widget.TinyCanvasFeature;
import com.alibaba.mobile.tinycanvas.widget.TinyCanvasListener;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorUtils;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.taobao.phenix.compat.TBScheduler4Phenix;
import com.taobao.phenix.intf.Phenix;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class EmbedGCanvasView extends BaseEmbedView {
    public static final String TYPE = "canvas";
    /**
     * Every instance uses this id, so all live canvases share one image cache group.
     */
    public static final String DEFAULT_SESSION_ID = "DefaultCanvasSession";
    private EmbedCanvas embedCanvas;
    private Context context;
    private TinyAppEnv tinyAppEnv;
    private TinyCanvasFeature canvasFeature;
    /**
     * Set by createTinyAppEnv. Read by onDestroy to choose the image cache group to clear.
     */
    private String sessionId;
    /**
     * Holds the last non-empty "type" from a render message. It stays empty until one arrives and
     * is passed into the launch report.
     */
    private String renderType = "";
    public static final String H5_PAGE_REF = "H5_PAGE_REF";
    /**
     * sLiveLock guards sLiveCount, the number of instances created and not yet destroyed across
     * all pages.
     */
    private static final Object sLiveLock = new Object();
    private static int sLiveCount = 0;

    /**
     * Per-instance flag that keeps the launch report to at most one send.
     */
    private boolean launchReported = false;

    /**
     * 上报启动监控点
     */
    private void reportLaunchMonitor() {
        try {
            //如果已经上报过则直接返回
            if (launchReported) {
                return;
            }

            // Returning without setting the flag lets a later render retry. The flag is set only
            // after a report with non-null app info. Any exception is logged so the render path
            // continues.
            App app = mOuterApp;
            if (app == null) {
                return;
            }

            AppInfoModel appInfo = app.getData(AppModel.class).getAppInfoModel();
            boolean isTinyApp = CommonUtils.isTinyApp(mOuterApp);
            if (appInfo != null) {
                LaunchMonitorUtils.reportComponentLaunch("gcanvas",
                        renderType, appInfo, mOuterPage != null ? mOuterPage.getPageURI() : "", isTinyApp);
                launchReported = true;
            }
        } catch (Exception exception) {
            RVLogger.e("EmbedGCanvasView", exception.getMessage());
        }
    }

    private TinyCanvasFeature createCanvasFeature() {
        return new TinyCanvasFeature();
    }

    private Context resolveAppContext() {
        // Assumes mOuterApp is non-null when onCreate runs.
        return mOuterApp.getAppContext().getContext();
    }

    /**
     * Runs on every onCreate and needs context already resolved, since context is passed to Phenix
     * first.
     */
    private void initPhenix() {
        Phenix.v().H(context);
        TBScheduler4Phenix.c(true,true);
        Phenix.v().j();
    }

    /**
     * Fills the environment with page values: the app id goes in the app-version field, the
     * session id is the app name, the page URI goes in the SDK-version field and the page id is
     * the platform. This same env later seeds the data trace in onCanvasCreate.
     */
    private TinyAppEnv createTinyAppEnv() {
        sessionId = DEFAULT_SESSION_ID;
        String appId = getOuterPage().getApp().getAppId();
        String pageUri = getOuterPage().getPageURI();
        TinyAppEnv env = new TinyAppEnv();
        env.setAppVersion(appId);
        env.setAppName(sessionId);
        env.setSdkVersion(pageUri);
        env.setPlatform("" + getOuterPage().getPageId());
        return env;
    }

    private Map<String, Object> buildSessionPayload() {
        Map<String, Object> sessionPayload = new HashMap<>();
        // The outer page reaches the canvas under H5_PAGE_REF as part of the session payload.
        sessionPayload.put(H5_PAGE_REF, getOuterPage());
        return sessionPayload;
    }

    TinyCanvasListener canvasListener = new TinyCanvasListener() {

        @Override
        public void onCanvasEvent(View view, String url, JSONObject options) {

        }

        // The only listener callback with behavior. It can fire only after setListener in
        // onCreate, by which point embedCanvas and tinyAppEnv are set.
        @Override
        public void onCanvasCreate() {
            TriverCanvasDataTrace triverCanvasDataTrace = new TriverCanvasDataTrace(tinyAppEnv);
            embedCanvas.getWidget().getGCanvasObject().setCanvasDataTrace(triverCanvasDataTrace);
        }

        @Override
        public void onCanvasUpdate() {

        }

        @Override
        public void onCanvasInit() {

        }

        @Override
        public void onDrawStart() {

        }

        @Override
        public void onDrawFinished() {

        }

        @Override
        public void onCanvasStatus(String url, boolean success) {

        }

        @Override
        public void onDispose() {

        }

        @Override
        public void onCanvasWarning(String url, boolean success) {

        }

        @Override
        public void onPause() {

        }
    };

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public View getView(int width, int height, final String viewId, final String tag, final Map<String, String> extraData) {
        // extraData must be non-null. Its entries are copied after width, height and viewId, so
        // they override those keys. For example, extraData {"width":"300"} replaces the int width
        // with the string "300".
        Map<String, Object> params = new HashMap<>();
        params.put("width", width);
        params.put("height", height);
        params.put("viewId", viewId);
        for (String key : extraData.keySet()) {
            params.put(key, extraData.get(key));
        }
        return embedCanvas.getView2(params);
    }

    @Override
    public void onCreate(Map<String, String> extraData) {
        super.onCreate(extraData);
        // The live count is raised at the start of each create so that every onDestroy decrement
        // has a matching increment.
        synchronized (sLiveLock) {
            sLiveCount++;
        }
        CanvasBooter.init();
        context = resolveAppContext();
        initPhenix();
        canvasFeature = createCanvasFeature();
        tinyAppEnv = createTinyAppEnv();
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("tinyAppEnv", tinyAppEnv);
        param.put("tinyCanvasFeature", canvasFeature);
        // The channel holds this view through a weak reference, so the channel alone does not keep
        // the view reachable.
        param.put("tinyJsChannel", new WebTinyAppJsChannel(new WeakReference<BaseEmbedView>(this)));
        param.put("canvasSessionPayload", buildSessionPayload());
        embedCanvas = new EmbedCanvas(context, param);
        // The listener is attached only after the canvas exists, because onCanvasCreate
        // dereferences embedCanvas.
        embedCanvas.getWidget().setListener(canvasListener);
    }

    @Override
    public void onAttachedToWebView() {

    }

    @Override
    public void onDetachedToWebView() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The canvas is released first, then the shared session's image cache is cleared once no
        // other canvas view is still live.
        embedCanvas.onWebViewDestroy();
        // The count is clamped at zero. Example: with two canvases live the count is 2. The first
        // destroy leaves 1 and keeps the cache. The second reaches 0 and removes the group for the
        // shared session id.
        synchronized (sLiveLock) {
            sLiveCount--;
            if (sLiveCount <= 0) {
                sLiveCount = 0;
                TinyImageCache.getInstance().removeGroup(sessionId);
            }
        }
    }

    @Override
    public void onEmbedViewVisibilityChanged(int visibility) {

    }

    @Override
    public void onReceivedMessage(String action, JSONObject params, BridgeCallback callback) {
        embedCanvas.onReceivedMessage(action, params, callback);
    }

    @Override
    public void onReceivedRender(JSONObject jsonObject, BridgeCallback callback) {
        embedCanvas.onReceivedRender(jsonObject, callback);
        // SUCCESS is sent right after delegating, whatever the canvas does with the render data.
        callback.sendBridgeResponse(BridgeResponse.SUCCESS);
        // A render without a type keeps the previous renderType. Updating it before reporting lets
        // the first report carry the type.
        if (jsonObject != null && !TextUtils.isEmpty(jsonObject.getString("type"))) {
            renderType = jsonObject.getString("type");
        }
        //渲染后上报启动信息
        if (!launchReported) {
            reportLaunchMonitor();
        }

    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onWebViewPause() {
        embedCanvas.onWebViewPause();
    }

    @Override
    public void onWebViewResume() {
        embedCanvas.onWebViewResume();
    }

    @Override
    public Bitmap getSnapshot() {
        // No snapshot is supplied; callers receive null.
        return null;
    }
}
