/** Stand-in for the WindVane web container's WVSchemeInterceptService: a plain stand-in with the members its callers use. */
package android.taobao.windvane.webview;

public class WVSchemeInterceptService {
    public static android.taobao.windvane.webview.WVSchemeIntercepterInterface getWVSchemeIntercepter() { return null; }
}
