package com.alibaba.triver.triver_render.render;

import android.app.Activity;
import android.content.Context;
import android.taobao.windvane.extra.uc.WVUCWebView;

import com.alibaba.ariver.app.api.Page;

/**
 * Stand-in for the mini-app container's page web view (a plain stand-in of the renderer): a web
 * view that knows its page and the activity around it, renders a page url by loading it, tells
 * whether it is attached to a window, its user agent, whether it renders a preloaded template,
 * and is destroyed. It reports its scrolling (and reaching the bottom) from the Android web view
 * underneath; initRenderSettings sets up a preloaded view for its page (the page's user agent).
 */
public class WMLTRWebView extends WVUCWebView implements WMLWebView {

    private Page mPage;
    private Activity mOuterCtx;
    private boolean mTemplateRender;

    public WMLTRWebView(Context context) {
        super(context);
    }

    public WMLTRWebView(Context context, Page page) {
        super(context);
        mPage = page;
    }

    public void setPage(Page page) {
        mPage = page;
    }

    public Page getPage() {
        return mPage;
    }

    public void setOuterCtx(Activity outerCtx) {
        mOuterCtx = outerCtx;
    }

    public Activity getOuterCtx() {
        return mOuterCtx;
    }

    public void setTemplateRender(boolean templateRender) {
        mTemplateRender = templateRender;
    }

    public boolean isTemplateRender() {
        return mTemplateRender;
    }

    public void render(String url) {
        loadUrl(url);
    }

    public boolean isAttached() {
        return isAttachedToWindow();
    }

    public String getUserAgentString() {
        return getSettings().getUserAgentString();
    }

    public void destroyWebView() {
        destroy();
    }

    private boolean mPreload;

    /** Marks a web view made ahead of its page (a preloaded renderer). */
    public void setPreload(boolean preload) {
        mPreload = preload;
    }

    /** Runs a script in the web view before the page it loads next starts. */
    public void injectJsEarly(String script) {
        if (script != null) {
            evaluateJavascript(script, null);
        }
    }

    public boolean isPreload() {
        return mPreload;
    }

    /** Whether a preload already ran the page's index script (this program's preload does not). */
    public boolean isPreExeIndexJs() {
        return false;
    }

    /** Takes a preloaded view over for its page. */
    public void initRenderSettings(Page page) {
        mPage = page;
    }

    private com.alibaba.ariver.engine.api.bridge.model.ScrollChangedCallback mScrollListener;
    private android.taobao.windvane.webview.IAttachBottom mAttachBottom;

    public void setAttachBottomListener(android.taobao.windvane.webview.IAttachBottom listener) {
        mAttachBottom = listener;
        watchScroll();
    }

    @Override
    public void setScrollListener(com.alibaba.ariver.engine.api.bridge.model.ScrollChangedCallback callback) {
        mScrollListener = callback;
        watchScroll();
    }

    private void watchScroll() {
        getCoreView().setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (mScrollListener != null) {
                mScrollListener.onScroll(scrollX - oldScrollX, scrollY - oldScrollY);
            }
            if (mAttachBottom != null && scrollY > oldScrollY && !v.canScrollVertically(1)) {
                mAttachBottom.a();
            }
        });
    }

    @Override
    public void _onResume() {
        onResume();
    }

    @Override
    public void _onPause() {
        onPause();
    }

    @Override
    public android.view.View _getRootView() {
        return this;
    }
}
