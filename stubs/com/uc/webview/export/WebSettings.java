/** Stand-in for the UC web-view kernel's WebSettings: forwards to Android's WebSettings. */
package com.uc.webview.export;

public class WebSettings {
    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;
    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;
    public static final int MIXED_CONTENT_ALWAYS_ALLOW = android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW;

    private final android.webkit.WebSettings core;

    public WebSettings(android.webkit.WebSettings core) {
        this.core = core;
    }

    public String getUserAgentString() { return core.getUserAgentString(); }
    public void setUserAgentString(String ua) { core.setUserAgentString(ua); }
    public void setJavaScriptEnabled(boolean b) { core.setJavaScriptEnabled(b); }
    public void setDomStorageEnabled(boolean b) { core.setDomStorageEnabled(b); }
    /**
     * This stub ignores the flag, while the UC class passes it on to its kernel's application
     * cache.
     */
    public void setAppCacheEnabled(boolean b) { }
    public void setDatabaseEnabled(boolean b) { core.setDatabaseEnabled(b); }
    public void setUseWideViewPort(boolean b) { core.setUseWideViewPort(b); }
    public void setSupportZoom(boolean b) { core.setSupportZoom(b); }
    public void setBuiltInZoomControls(boolean b) { core.setBuiltInZoomControls(b); }
    public void setDisplayZoomControls(boolean b) { core.setDisplayZoomControls(b); }
    public void setLoadWithOverviewMode(boolean b) { core.setLoadWithOverviewMode(b); }
    public void setNeedInitialFocus(boolean b) { core.setNeedInitialFocus(b); }
    public void setSaveFormData(boolean b) { core.setSaveFormData(b); }
    public void setAllowFileAccess(boolean b) { core.setAllowFileAccess(b); }
    public void setAllowUniversalAccessFromFileURLs(boolean b) { core.setAllowUniversalAccessFromFileURLs(b); }
    public void setAllowFileAccessFromFileURLs(boolean b) { core.setAllowFileAccessFromFileURLs(b); }
    public void setCacheMode(int mode) { core.setCacheMode(mode); }
    public void setMixedContentMode(int mode) { core.setMixedContentMode(mode); }
    public void setMediaPlaybackRequiresUserGesture(boolean b) { core.setMediaPlaybackRequiresUserGesture(b); }
    public void setTextZoom(int z) { core.setTextZoom(z); }
    public void setJavaScriptCanOpenWindowsAutomatically(boolean b) { core.setJavaScriptCanOpenWindowsAutomatically(b); }
}
