/** Stand-in for the Weex renderer's WXSDKEngine: the registry of native modules and components by name (no page engine runs). */
package com.taobao.weex;

import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

/**
 * Registering here only stores the name-to-class pair in a map, ignores the global flag and
 * reaches no page engine; isInitialized always answers true, unlike Weex, which reports whether
 * its setup has finished.
 */
public class WXSDKEngine {
    private static final Map<String, Class<? extends WXModule>> sModules = new HashMap<>();
    private static final Map<String, Class<?>> sComponents = new HashMap<>();
    private static String sCurCrashUrl;

    public static boolean registerModule(String name, Class<? extends WXModule> cls) throws WXException {
        return registerModule(name, cls, false);
    }

    public static synchronized boolean registerModule(String name, Class<? extends WXModule> cls, boolean global) throws WXException {
        if (name == null || cls == null) throw new WXException("module name or class is null");
        sModules.put(name, cls);
        return true;
    }

    public static synchronized boolean registerComponent(String type, Class<?> cls) throws WXException {
        if (type == null || cls == null) throw new WXException("component type or class is null");
        sComponents.put(type, cls);
        return true;
    }

    /** The module class registered under a name, or null. */
    public static synchronized Class<? extends WXModule> getModule(String name) {
        return sModules.get(name);
    }

    public static synchronized Class<?> getComponent(String type) {
        return sComponents.get(type);
    }

    public static void setCurCrashUrl(String url) {
        sCurCrashUrl = url;
    }

    public static boolean isInitialized() {
        return true;
    }
}
