/** Stand-in for the WindVane web container's WVMetaManager: a plain stand-in with the members its callers use. */
package android.taobao.windvane.webview;

public class WVMetaManager {
    public static Object getInstance() { return null; }
}
