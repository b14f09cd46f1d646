package com.alibaba.ariver.engine.api.embedview;

import android.graphics.Bitmap;
import android.view.View;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Stand-in for the mini-app runtime's embedded native view: a view of a type that a page places
 * among its elements, created with its parameters, told of the page view's life, of parameter
 * changes, messages and render calls from the page, and of a coming page snapshot, and sending
 * events back to it.
 */
public interface IEmbedView {

    View getView(int width, int height, String type, String viewId, Map<String, String> params);

    String getType();

    void onCreate(Map<String, String> params);

    void onDestroy();

    void onAttachedToWebView();

    void onDetachedToWebView();

    void onWebViewResume();

    void onWebViewPause();

    void onEmbedViewVisibilityChanged(int visibility);

    void onParamChanged(String[] names, String[] values);

    void onReceivedMessage(String action, JSONObject params, BridgeCallback callback);

    void onReceivedRender(JSONObject params, BridgeCallback callback);

    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);

    Bitmap getSnapshot();

    /** Told before a snapshot of the page is taken, so that the next getSnapshot is fresh. */
    default void triggerPreSnapshot() {
    }

    void sendEvent(String event, JSONObject params, IEmbedCallback callback);
}
