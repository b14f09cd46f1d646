/*
 * Holds one preloaded web view together with the node id whose bridge token was injected into it,
 * plus tags filled in after creation. The creator sets the result code and page URL. release
 * destroys the view and drops the reference, so later view calls here do nothing.
 */
package com.alibaba.triver.miniapp.preload.render;

import com.alibaba.triver.triver_render.render.WMLTRWebView;

public class RenderPreloadResource {
    private int resultCode;  // AppxResource 的hashCode
    private long nodeId;
    private String pageUrl;
    private String tag;
    private WMLTRWebView webView;

    public RenderPreloadResource(WMLTRWebView webView, long nodeId) {
        this.webView = webView;
        this.nodeId = nodeId;
    }

    public int getResultCode() {
        return resultCode;
    }

    public long getNodeId() {
        return nodeId;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getTag() {
        return tag;
    }

    public WMLTRWebView getWebView() {
        return webView;
    }

    /**
     * A failure to destroy is only printed; the reference is cleared regardless, so the view is
     * not handed out again.
     */
    public void release() {
        try {
            if (this.webView != null) {
                this.webView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.webView = null;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    /**
     * Forwards the flag to the view, and does nothing after release.
     */
    public void setTemplateRender(boolean preload) {
        if (this.webView != null) {
            this.webView.setTemplateRender(preload);
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
