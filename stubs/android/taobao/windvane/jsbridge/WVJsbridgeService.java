/** Stand-in for the WindVane web container's WVJsbridgeService: a plain stand-in with the members its callers use. */
package android.taobao.windvane.jsbridge;

public class WVJsbridgeService {
    public static void registerJsBridgePagePreprocessors(android.taobao.windvane.jsbridge.WVJSAPIPageAuth a0) { }

    public static class WVJSAPIPageAuth {

    }
}
