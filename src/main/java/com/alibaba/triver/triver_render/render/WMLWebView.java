/*
 * Extends the WindVane web view contract with what the render layer drives directly: lifecycle
 * hooks, access to the root view, installing UC clients and scroll callbacks, and a nested
 * callback type for load completion.
 */
package com.alibaba.triver.triver_render.render;

import android.taobao.windvane.webview.IWVWebView;
import android.view.View;

import com.alibaba.ariver.engine.api.bridge.model.ScrollChangedCallback;
import com.uc.webview.export.WebChromeClient;
import com.uc.webview.export.WebViewClient;

public interface WMLWebView extends IWVWebView {

    void render(String appTitle);

    void _onResume();

    void _onPause();

    void destroyWebView();

    boolean isAttached();

    View _getRootView();

    void setWebViewClient(WebViewClient webViewClient);

    void setWebChromeClient(WebChromeClient webChromeClient);

    void setScrollListener(ScrollChangedCallback callback);

    interface LoadCallback {
        void onLoad();
    }
}
