/** Stand-in for the WindVane web container's WVSchemeIntercepterInterface: a plain stand-in with the members its callers use. */
package android.taobao.windvane.webview;

public class WVSchemeIntercepterInterface {
    /** The url to load for a url; with no scheme rules configured, the url itself. */
    public String dealUrlScheme(String a0) { return a0; }
}
