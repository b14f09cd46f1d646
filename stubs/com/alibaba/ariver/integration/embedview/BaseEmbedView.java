package com.alibaba.ariver.integration.embedview;

import android.graphics.Bitmap;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.EngineUtils;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback;
import com.alibaba.ariver.engine.api.embedview.IEmbedCallback;
import com.alibaba.ariver.engine.api.embedview.IEmbedView;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Stand-in for the mini-app container's base of an embedded native view: it is bound to the page
 * that embeds it (and that page's app) under its element id, keeps the parameters it is created
 * and changed with, and sends its events to the page's renderer as "nbcomponent.TYPE.EVENT" with
 * the element id in the data; every page-view notice is a no-op until a view overrides it.
 */
public abstract class BaseEmbedView implements IEmbedView {

    protected App mOuterApp;
    protected Page mOuterPage;
    protected String mViewId;
    protected Map<String, String> mParams;

    /** Binds the view to the page that embeds it, under its element id. */
    public void attach(Page outerPage, String viewId) {
        mOuterPage = outerPage;
        mOuterApp = outerPage != null ? outerPage.getApp() : null;
        mViewId = viewId;
    }

    public Page getOuterPage() {
        return mOuterPage;
    }

    public App getOuterApp() {
        return mOuterApp;
    }

    public String getViewId() {
        return mViewId;
    }

    @Override
    public void onCreate(Map<String, String> params) {
        mParams = params;
    }

    @Override
    public void onDestroy() {
    }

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
    public void onParamChanged(String[] names, String[] values) {
        if (mParams == null || names == null || values == null) {
            return;
        }
        for (int i = 0; i < names.length && i < values.length; i++) {
            mParams.put(names[i], values[i]);
        }
    }

    @Override
    public void onReceivedMessage(String action, JSONObject params, BridgeCallback callback) {
    }

    @Override
    public void onReceivedRender(JSONObject params, BridgeCallback callback) {
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public Bitmap getSnapshot() {
        return null;
    }

    @Override
    public void sendEvent(String event, JSONObject params, final IEmbedCallback callback) {
        if (mOuterPage == null) {
            return;
        }
        JSONObject data = new JSONObject();
        if (params != null) {
            params.put("element", mViewId);
            data.put("data", params);
        }
        Render render = mOuterPage.getRender();
        EngineUtils.sendToRender(render, "nbcomponent." + getType() + "." + event, data, new SendToRenderCallback() {
            @Override
            public void onCallBack(JSONObject response) {
                if (callback != null) {
                    callback.onResponse(response);
                }
            }
        });
    }
}
