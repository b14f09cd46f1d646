package com.alibaba.triver.triver_render.render;

import android.app.Activity;
import android.content.Context;
import android.taobao.windvane.extra.uc.WVUCWebView;

import com.alibaba.ariver.app.api.Page;

/**
 * Stand-in for the mini-app container's page web view (a plain stand-in of the renderer): a web
 * view that knows its page and the activity around it, renders a page url by loading it, tells
 * whether it is attached to a window, its user agent, whether it renders a preloaded template,
 * and is destroyed.
 */
public class WMLTRWebView extends WVUCWebView {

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
}
