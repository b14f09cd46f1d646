/** Stand-in for the WindVane web container's BaseEmbedView: a native view a page embeds; init keeps its bridge id, type and page (webView), which the view reports to. */
package android.taobao.windvane.embed;

public class BaseEmbedView {
    protected String id;
    protected String type;
    protected android.taobao.windvane.webview.IWVWebView webView;
    protected com.uc.webview.export.extension.EmbedViewConfig params;

    public boolean execute(String a0, String a1, android.taobao.windvane.jsbridge.WVCallBackContext a2) { return false; }

    protected android.view.View generateView(android.content.Context a0) { return null; }

    protected String getViewType() { return null; }

    /** Binds the view to its page; true once bound. */
    public boolean init(String a0, String a1, android.taobao.windvane.webview.IWVWebView a2, com.uc.webview.export.extension.EmbedViewConfig a3) {
        id = a0;
        type = a1;
        webView = a2;
        params = a3;
        return true;
    }

    public void onDestroy() { }

    public void onPause() { }

    public void onResume() { }
}
