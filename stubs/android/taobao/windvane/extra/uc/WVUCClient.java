/** Stand-in for the WindVane web container's WVUCClient: a plain stand-in with the members its callers use. */
package android.taobao.windvane.extra.uc;

public class WVUCClient {
    public WVUCClient(android.taobao.windvane.webview.IWVWebView a0) {
    }

    public com.uc.webview.export.extension.IEmbedView getEmbedView(com.uc.webview.export.extension.EmbedViewConfig a0, com.uc.webview.export.extension.IEmbedViewContainer a1) { return null; }

    public void onWebViewEvent(com.uc.webview.export.WebView a0, int a1, Object a2) { }
}
