/** Stand-in for the Weex renderer's WXEnvironment: a plain stand-in with the members its callers use. */
package com.taobao.weex;

public class WXEnvironment {
    private static final java.util.Map<String, String> sCustomOptions = new java.util.concurrent.ConcurrentHashMap<>();

    /** Options the renderer hands to every page's script (environment values such as the status bar height). */
    public static void addCustomOptions(String key, String value) {
        if (key != null && value != null) sCustomOptions.put(key, value);
    }

    public static java.util.Map<String, String> getCustomOptions() { return sCustomOptions; }

    public static boolean isApkDebugable() { return false; }

    public static boolean isHardwareSupport() { return false; }

    public static boolean JsFrameworkInit;

    public static class JsFrameworkInit {

    }
}
