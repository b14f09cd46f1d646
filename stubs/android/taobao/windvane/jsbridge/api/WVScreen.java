/** Stand-in for the WindVane web container's WVScreen: a plain stand-in with the members its callers use. */
package android.taobao.windvane.jsbridge.api;

public class WVScreen extends android.taobao.windvane.jsbridge.WVApiPlugin {
    public void capture(android.taobao.windvane.jsbridge.WVCallBackContext a0, String a1) { }
}
