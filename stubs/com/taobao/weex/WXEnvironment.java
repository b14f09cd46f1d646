/** Stand-in for the Weex renderer's WXEnvironment: a plain stand-in with the members its callers use. */
package com.taobao.weex;

public class WXEnvironment {
    public static void addCustomOptions(String a0, String a1) { }

    public static Object getCustomOptions() { return null; }

    public static boolean isApkDebugable() { return false; }

    public static boolean isHardwareSupport() { return false; }

    public static boolean JsFrameworkInit;

    public static class JsFrameworkInit {

    }
}
