/*
 * Hosts a web page inside a mini-program page as an embedded native view. onCreate builds a child
 * PageNode that shares the outer app and page context, and its Render supplies the view that
 * getView returns and getSnapshot captures. onReceivedRender loads a URL into that child render,
 * and onReceivedMessage forwards postMessage payloads to it, while sendEvent sends events the
 * other way, to the outer page's render. onParamChanged parses the style so that a 100% by 100%
 * view follows the outer view's size on layout changes. When the child page exits, the outer page
 * is exited too, and onDestroy exits the child and destroys its render.
 */
package com.alibaba.triver.embed.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.taobao.windvane.config.WVServerConfig;
import android.taobao.windvane.jsbridge.WVJsBridge;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.ariver.app.PageNode;
import com.alibaba.ariver.app.api.EmbedType;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.EngineUtils;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.engine.api.bridge.model.LoadParams;
import com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback;
import com.alibaba.ariver.engine.api.embedview.IEmbedCallback;
import com.alibaba.ariver.integration.embedview.BaseEmbedView;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorUtils;
import com.alibaba.triver.kit.api.appmonitor.TriverLaunchPointer;
import com.alibaba.triver.kit.api.orange.TROrangeController;
import com.alibaba.triver.kit.api.proxy.ITriverAppMonitorProxy;
import com.alibaba.triver.kit.api.utils.TRiverUtils;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTPageStatus;

import java.util.HashMap;
import java.util.Map;

public class EmbedWVWebView extends BaseEmbedView {

    private static final String TAG = "EmbedWVWebView";

    /**
     * Event name for every message sent to the child render, and the only event that sendEvent
     * passes on without the nbcomponent prefix.
     */
    public static final String ON_TO_WEBVIEW_MESSAGE = "onToWebViewMessage";
    /**
     * onReceivedMessage handles only this action type and logs and drops any other.
     */
    public static final String ACTION_TYPE = "postMessage";

    /**
     * Created in onCreate and pushed as a child of the outer app, so it is null until then.
     */
    private Page childPage;

    /**
     * Set by getView from the appId parameter. While it is empty, onReceivedRender loads the URL;
     * otherwise it answers with an error.
     */
    private String appId;

    /**
     * Render of childPage, assigned in onCreate. getView, getSnapshot, onDestroy and
     * onReceivedRender use it without a null check, so onCreate must run before them.
     */
    Render render;

    @Override
    public View getView(int width, int height, String type, String viewId, Map<String, String> params) {
        RVLogger.d(TAG, "getView, width:" + width + ", height:" + height);
        if (params != null && params.containsKey("appId")) {
            appId = params.get("appId");
        }
        View view = render.getView();
        // A zero width or height leaves the view's current layout params untouched, so getView(0,
        // 300, ...) sets nothing.
        if (width != 0 && height != 0) {
            view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        }
        return view;
    }

    @Override
    public Bitmap getSnapshot() {
        return captureView(render.getView());
    }

    /**
     * Returns null for a missing view or one not laid out yet (width or height of zero or less);
     * otherwise it returns an ARGB_8888 bitmap of the view's current size.
     */
    private Bitmap captureView(View view) {
        if (view == null) {
            return null;
        }
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }

        // 创建Bitmap对象
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // 创建Canvas对象
        Canvas canvas = new Canvas(bitmap);

        // 将视图绘制到Canvas上
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        // Painting the background first, or white when there is none, gives the snapshot an opaque
        // base under any transparent view content.
        Drawable bgDrawable =view.getBackground();
        if (bgDrawable != null){
            bgDrawable.draw(canvas);
        }else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);

        return bitmap;
    }

    @Override
    public void onCreate(Map<String, String> initParams) {
        // super.onCreate runs before the outer page and app fields are read below.
        super.onCreate(initParams);
        RVLogger.e(TAG, "onCreate in");

        CreateParams params = new CreateParams();
        params.startParams = mOuterPage.getRender().getStartParams();
        params.useForEmbed = true;
        // The start params are cloned so the tag added here, holding the outer app id, goes only
        // to the child page and not into the outer app's bundle.
        Bundle startParams = BundleUtils.clone(mOuterApp.getStartParams());
        startParams.putString("MINI-PROGRAM-WEB-VIEW-TAG", mOuterApp.getAppId());
        // The child page reuses the outer page's URI and a cloned copy of the scene params, and it
        // is marked as a full embed.
        childPage = new PageNode(mOuterApp, mOuterPage.getPageURI(), startParams, BundleUtils.clone(mOuterApp.getSceneParams()), EmbedType.FULL);
        mOuterApp.pushChild(childPage);
        // Binding the outer page context and storing mViewId in the scene params tie the child
        // page to this embed view instance.
        childPage.bindContext(mOuterPage.getPageContext());
        childPage.getSceneParams().putString("ariverEmbedViewId", mViewId);
        render = childPage.getRender();

        // The outer page's exit listener only logs. The link from child to outer is set at the end
        // of this method.
        mOuterPage.setExitListener(new Page.ExitListener() {
            @Override
            public void onExit() {
                RVLogger.e(TAG, "OUTER EXIT");
            }
        });


        // A point is added only to monitor data that LaunchMonitorUtils returns for the outer
        // page, and a null result skips it. The first point also depends on TRiverUtils.C for the
        // child page.
        LaunchMonitorData page;
        page = LaunchMonitorUtils.r(mOuterPage);
        if (page != null) {
            if (TRiverUtils.C(childPage)) {
                page.addPoint("webviewRender");
            }
        }
        page = LaunchMonitorUtils.o(mOuterPage);
        if (page != null) {
            page.addPoint("webviewRender");
        }

        ///退出监听，子页面退出的时候外部页面也退出
        childPage.setExitListener(new Page.ExitListener() {
            @Override
            public void onExit() {
                RVLogger.e(TAG, "IN EXIT");
                if (mOuterPage != null) {
                    mOuterPage.exit(true);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The child page is exited before super.onDestroy and before its render is destroyed. Its
        // exit listener then exits the outer page as well, if mOuterPage is still set.
        if (childPage != null) {
            childPage.exit(true);
        }
        super.onDestroy();
        render.destroy();
        // When TROrangeController.L() is true, this makes the same bridge call with true that
        // onReceivedRender makes for URLs that pass WVServerConfig.f.
        if (TROrangeController.L()){
            WVJsBridge.e().h(true);
        }
    }

    /**
     * Lifecycle, visibility and permission callbacks from the hosting web view need no handling
     * here.
     */
    @Override
    public void onAttachedToWebView() {

    }

    @Override
    public void onDetachedToWebView() {

    }


    @Override
    public void onWebViewResume() {

    }

    @Override
    public void onWebViewPause() {

    }

    @Override
    public void onEmbedViewVisibilityChanged(int visibility) {

    }


    @Override
    public void onParamChanged(String[] propertyNames, String[] newValues) {
        try {
            // Names and values are paired by index. If newValues is shorter than propertyNames,
            // the index throws, and the whole update is logged and dropped.
            super.onParamChanged(propertyNames, newValues);
            Map<String, String> params = new HashMap<>();

            for (int i = 0; i < propertyNames.length; i++) {
                params.put(propertyNames[i], newValues[i]);
            }
            applyStyleParams(params);
        } catch (Exception e) {
            RVLogger.e("EmbedWVWebView", "onParamChanged exception:", e);
        }
    }

    /**
     * Always returns true, so the style branch in applyStyleParams always runs.
     */
    private boolean isLayoutSyncEnabled() {
        return true;
    }

    /**
     * True only when the last style parsed had both width and height at exactly 100%. The layout
     * listener reads it on the main thread.
     */
    private boolean fullSize;

    private void applyStyleParams(Map<String, String> params) {
        if (params == null) {
            return;
        }
        if (isLayoutSyncEnabled()) {
            String style = params.get("style");
            // A missing or empty style leaves fullSize at its earlier value.
            if (!TextUtils.isEmpty(style)) {
                // Entries are split on ';' and trimmed. A width or height counts as full only if
                // it splits into exactly two parts on ':' and its trimmed value is 100%. For
                // example, "width:100%;height:50%" gives fullSize false, and "width: 100%;
                // height:100%" gives true.
                String[] styleItems = style.split(";");
                boolean widthFull = false;
                boolean heightFull = false;
                if(styleItems != null && styleItems.length > 0){
                    for(String para : styleItems){
                        // The loop stops once both sizes are full, so a later width or height
                        // entry cannot undo them.
                        if(widthFull && heightFull){
                            break;
                        }
                        para = para.trim();
                        if(para.startsWith("width:")){
                            String[] wItems = para.split(":");
                            if(wItems != null && wItems.length == 2){
                                widthFull = TextUtils.equals(wItems[1].trim(), "100%");
                            }
                        }else if(para.startsWith("height:")){
                            String[] hItems = para.split(":");
                            if(hItems != null && hItems.length == 2){
                                heightFull = TextUtils.equals(hItems[1].trim(), "100%");
                            }
                        }
                    }
                }
                this.fullSize = widthFull && heightFull;
            }

            // Removing the listener before adding it keeps it registered once, however often the
            // style is applied. If fullSize later turns false, the listener stays but does
            // nothing.
            if(fullSize && render.getView() != null){
                render.getView().removeOnLayoutChangeListener(layoutChangeListener);
                render.getView().addOnLayoutChangeListener(layoutChangeListener);
            }
        }
    }


    // 铺满时让内嵌页面的尺寸跟随外部页面
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // The resize is posted to the main thread with a delay of 16 passed to
            // ExecutorUtils.runOnMain. fullSize is checked again when the task runs, so a style
            // change in between cancels the resize.
            ExecutorUtils.runOnMain(new Runnable(){
                @Override
                public void run(){
                    if(fullSize){
                        try{
                            if(render != null && mOuterPage != null){
                                // The child view copies the outer render view's size. For example,
                                // an outer view of 1080x1920 and a child of 1080x1600 set the
                                // child's params to 1080x1920. Params are rewritten only when both
                                // the measured size and the params differ, so an unchanged size
                                // does not request another layout.
                                View srcView = mOuterPage.getRender().getView();
                                View targetView = render.getView();
                                int width = srcView.getWidth();
                                int height = srcView.getHeight();
                                if(targetView.getWidth() != width || targetView.getHeight() != height){
                                    ViewGroup.LayoutParams targetParams = targetView.getLayoutParams();
                                    if(targetParams != null && (targetParams.width != width || targetParams.height != height)){
                                        targetParams.width = width;
                                        targetParams.height = height;
                                        targetView.setLayoutParams(targetParams);
                                    }
                                }
                            }
                        }catch(Exception e){
                            RVLogger.e(TAG, "onLayoutChange exception:", e);
                        }
                    }
                }
            }, 16);
        }
    };

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onReceivedMessage(String actionType, JSONObject data, BridgeCallback bridgeCallback) {
        RVLogger.e(TAG, "onReceivedMessage:" + (data != null ? data.toJSONString() : null));
        if (!ACTION_TYPE.equals(actionType)) {
            RVLogger.d(TAG, "onReceivedMessage...need not process actionType=" + actionType);
            return;
        }
        // childPage and render are both null until onCreate has run.
        if (childPage == null || render == null) {
            RVLogger.d(TAG, "onReceivedMessage...mEmbedPage is null");
            return;
        }
        // A null payload is reported to the child render as error 2 rather than being dropped
        // silently.
        if (data == null) {
            RVLogger.d(TAG, "onReceivedMessage...actionType=" + actionType);
            JSONObject params = new JSONObject();
            params.put("error", 2);
            params.put("errorMessage", "data is null");
            EngineUtils.sendToRender(render, ON_TO_WEBVIEW_MESSAGE, params, null);
            return;
        }
        // Only the callback id and the res object are forwarded, wrapped as {data:{callback,
        // res}}. Other keys are discarded, and a missing res is sent as null.
        int callback = JSONUtils.getInt(data, "callback");
        JSONObject res = JSONUtils.getJSONObject(data, "res", null);
        JSONObject nd = new JSONObject();
        nd.put("callback", callback);
        nd.put("res", res);
        JSONObject params = new JSONObject();
        params.put("data", nd);
        EngineUtils.sendToRender(render, ON_TO_WEBVIEW_MESSAGE, params, null);
    }

    @Override
    public void onReceivedRender(JSONObject data, BridgeCallback bridgeCallback) {
        RVLogger.e(TAG, "onReceivedRender:" + data.toJSONString());
        String url = data.getString("src");
        RVLogger.d(TAG, "onReceivedRender...url=" + url);

        // A src containing ignore2006=1 updates the UT page status, but only when the outer app's
        // context is an Activity.
        if (!TextUtils.isEmpty(url) && url.indexOf("ignore2006=1") >= 0) {
            if (mOuterApp != null && mOuterApp.getAppContext().getContext() instanceof Activity) {
                UTAnalytics.getInstance().getDefaultTracker().updatePageStatus(mOuterApp.getAppContext().getContext(), UTPageStatus.UT_H5_IN_WebView);
            }
        }

        // Loading happens only while appId is empty. Once getView has received an appId, every
        // later render request fails with error 2.
        if (TextUtils.isEmpty(appId)) {
            LoadParams mLoadParams = new LoadParams();
            mLoadParams.url = url;
            render.load(mLoadParams);

            // Any failure while building or committing the monitor record is logged as a warning
            // and never blocks the load or the response.
            try {
                TriverLaunchPointer.Builder builder = TriverLaunchPointer.a();
                builder.c(mOuterApp);
                builder.n(mOuterApp.getStartParams());
                builder.o(1.0);
                TriverLaunchPointer pointer = builder.a();
                RVProxy.get(ITriverAppMonitorProxy.class).commitTriverComponent(
                        pointer,
                        TYPE,
                        url
                );
            } catch (Throwable e) {
                RVLogger.w(TAG, e.getMessage());
            }

            // When TROrangeController.L() is true, the bridge call receives false or true
            // depending on WVServerConfig.f for this URL.
            if (TROrangeController.L()) {
                if (!WVServerConfig.f(url)) {
                    WVJsBridge.e().h(false);
                } else {
                    WVJsBridge.e().h(true);
                }
            }

            bridgeCallback.sendBridgeResponse(BridgeResponse.SUCCESS);
        } else {
            bridgeCallback.sendBridgeResponse(new BridgeResponse.Error(2, "EmbedID is null"));
        }

    }

    @Override
    public void sendEvent(String event, JSONObject params, final IEmbedCallback embedCallback) {
        // Fails fast when called before mOuterPage has been set.
        if (mOuterPage == null) {
            throw new IllegalStateException("You should call super.onCreate first!!!");
        }
        JSONObject sendToRenderParam = new JSONObject();
        // Other events are namespaced by type; for example, "load" becomes
        // "nbcomponent.webview.load".
        if (!event.equals(ON_TO_WEBVIEW_MESSAGE)) {
            event = "nbcomponent." + getType() + "." + event;
        }

        // The element id is added to params in place. With null params, the event goes out with an
        // empty object.
        if (params != null) {
            params.put("element", mViewId);
            sendToRenderParam.put("data", params);

        }
        // This local render is the outer page's render, which shadows the child render field.
        // Events therefore reach the outer page through the worker found by its worker id.
        Render render = mOuterPage.getRender();
        EngineUtils.sendToRender(
                render,
                render.getEngine().getEngineRouter().getWorkerById(EngineUtils.getWorkerId(render)),
                event,
                sendToRenderParam,
                new SendToRenderCallback() {
                    @Override
                    public void onCallBack(JSONObject data) {
                        // The response reaches embedCallback only when a callback was given.
                        if (embedCallback != null) {
                            embedCallback.onResponse(data);
                        }
                    }
                }
        );
    }

    @Override
    public String getType() {
        return "webview";
    }

    /**
     * getType supplies the event prefix in sendEvent, while TYPE labels this component in the
     * monitor commit in onReceivedRender.
     */
    public static final String TYPE = "web-view";

}
