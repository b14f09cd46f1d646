/** Stand-in for the WindVane web container's WVUIModel: a plain stand-in with the members its callers use. */
package android.taobao.windvane.webview;

public class WVUIModel {
    public WVUIModel(android.content.Context a0, android.taobao.windvane.extra.uc.WVUCWebView a1) {
    }

    public void disableShowLoading() { }

    public void enableShowLoading() { }

    public void loadErrorPage() { }
}
