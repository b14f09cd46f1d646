/** Stand-in for the WindVane web container's BaseEmbedView: a plain stand-in with the members its callers use. */
package android.taobao.windvane.embed;

public class BaseEmbedView {
    public boolean execute(String a0, String a1, android.taobao.windvane.jsbridge.WVCallBackContext a2) { return false; }

    protected android.view.View generateView(android.content.Context a0) { return null; }

    protected String getViewType() { return null; }

    public boolean init(String a0, String a1, android.taobao.windvane.webview.IWVWebView a2, com.uc.webview.export.extension.EmbedViewConfig a3) { return false; }

    public void onDestroy() { }

    public void onPause() { }

    public void onResume() { }
}
