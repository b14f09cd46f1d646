package com.alibaba.triver.triver_render.render;

import android.content.Context;

import com.alibaba.ariver.app.api.Page;

/**
 * Stand-in for the mini-app container's page web view for a page embedded in a Weex page (whose
 * scrolling nests in the outer page's): the container's page web view with nested scrolling on.
 */
public class WVNestedScrollingWebView extends WMLTRWebView {

    public WVNestedScrollingWebView(Context context, Page page) {
        super(context, page);
        setNestedScrollingEnabled(true);
    }
}
