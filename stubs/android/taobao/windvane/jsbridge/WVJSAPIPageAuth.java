/** Stand-in for the WindVane web container's WVJSAPIPageAuth: a plain stand-in with the members its callers use. */
package android.taobao.windvane.jsbridge;

public class WVJSAPIPageAuth {
    public boolean apiAuthCheck(String a0, String a1, String a2, String a3) { return false; }

    protected boolean needAuth(android.taobao.windvane.webview.IWVWebView a0) { return false; }
}
