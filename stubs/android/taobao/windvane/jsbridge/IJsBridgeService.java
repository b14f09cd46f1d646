/** Stand-in for the WindVane web container's IJsBridgeService: a plain stand-in with the members its callers use. */
package android.taobao.windvane.jsbridge;

public interface IJsBridgeService {
    default Class<? extends android.taobao.windvane.jsbridge.WVApiPlugin> getBridgeClass(String a0) { return null; }
}
