/** Stand-in for the WindVane web container's WVSchemeIntercepterInterface: a plain stand-in with the members its callers use. */
package android.taobao.windvane.webview;

public class WVSchemeIntercepterInterface {
    public Object dealUrlScheme(String a0) { return null; }
}
