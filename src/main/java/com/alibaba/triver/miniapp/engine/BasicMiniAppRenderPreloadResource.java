/*
 * Marks render preload results made by the basic mini app job, so lookups by this type skip the
 * shop preloads.
 */
package com.alibaba.triver.miniapp.engine;

import com.alibaba.triver.miniapp.preload.render.RenderPreloadResource;
import com.alibaba.triver.triver_render.render.WMLTRWebView;

/**
 * 小程序底座预启资源
 */
public class BasicMiniAppRenderPreloadResource extends RenderPreloadResource {

    public BasicMiniAppRenderPreloadResource(WMLTRWebView webView, long nodeId) {
        super(webView, nodeId);
    }

}
