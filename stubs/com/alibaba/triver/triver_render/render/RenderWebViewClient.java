package com.alibaba.triver.triver_render.render;

import android.content.Context;
import android.taobao.windvane.extra.uc.WVUCWebViewClient;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.Render;

/**
 * Stand-in for the mini-app container's web client of a page renderer: the container's page
 * client that knows its page and renderer; requests are loaded by the web view as they are.
 */
public class RenderWebViewClient extends WVUCWebViewClient {

    private final Page page;
    private final Render render;

    public RenderWebViewClient(Context context, Page page, Render render) {
        super(context);
        this.page = page;
        this.render = render;
    }

    public Page getPage() {
        return page;
    }

    public Render getRender() {
        return render;
    }
}
