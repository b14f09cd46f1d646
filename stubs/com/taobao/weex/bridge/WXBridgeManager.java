/** Stand-in for the Weex renderer's WXBridgeManager: a plain stand-in with the members its callers use. */
package com.taobao.weex.bridge;

public class WXBridgeManager {
    public static Object getInstance() { return null; }
}
