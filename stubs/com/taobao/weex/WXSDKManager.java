/** Stand-in for the Weex renderer's WXSDKManager: a plain stand-in with the members its callers use. */
package com.taobao.weex;

public class WXSDKManager {
    public static Object getInstance() { return null; }
}
