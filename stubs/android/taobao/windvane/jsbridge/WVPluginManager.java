/** Stand-in for the WindVane web container's WVPluginManager: the registry of bridge plugins by name (classes made on first call, or instances); a name no one registered is asked of the manifest's bridge services (IJsBridgeService). */
package android.taobao.windvane.jsbridge;

import android.content.Context;
import android.taobao.windvane.webview.IWVWebView;

import java.util.HashMap;
import java.util.Map;

public class WVPluginManager {
    private static final Map<String, Class<? extends WVApiPlugin>> sClasses = new HashMap<>();
    private static final Map<String, WVApiPlugin> sInstances = new HashMap<>();
    private static final Map<String, String[]> sAliases = new HashMap<>();

    /** Routes calls of aliasName.aliasMethod to realName.realMethod. */
    public static synchronized void registerAlias(String aliasName, String aliasMethod, String realName, String realMethod) {
        sAliases.put(aliasName + "::" + aliasMethod, new String[]{realName, realMethod});
    }

    /** registerAlias */
    public static void c(String aliasName, String aliasMethod, String realName, String realMethod) {
        registerAlias(aliasName, aliasMethod, realName, realMethod);
    }

    /** The (plugin, action) a call is routed to, after aliases. */
    public static synchronized String[] resolveAlias(String name, String method) {
        String[] real = sAliases.get(name + "::" + method);
        return real != null ? real : new String[]{name, method};
    }

    public static synchronized void registerPlugin(String name, Class<? extends WVApiPlugin> cls) {
        registerPlugin(name, cls, true);
    }

    public static synchronized void registerPlugin(String name, Class<? extends WVApiPlugin> cls, boolean shared) {
        if (name == null || cls == null) {
            return;
        }
        sClasses.put(name, cls);
        sInstances.remove(name);
    }

    /** Registers a class under a name (short form of registerPlugin). */
    public static void d(String name, Class<? extends WVApiPlugin> cls) {
        registerPlugin(name, cls, true);
    }

    /** Registers an already made plugin under a name. */
    public static synchronized void g(String name, WVApiPlugin plugin) {
        if (name == null || plugin == null) {
            return;
        }
        sClasses.remove(name);
        sInstances.put(name, plugin);
    }

    public static void registerPlugin(String name, WVApiPlugin plugin) {
        g(name, plugin);
    }

    /** Removes what is registered under a name. */
    public static synchronized void h(String name) {
        sClasses.remove(name);
        sInstances.remove(name);
    }

    public static void unregisterPlugin(String name) {
        h(name);
    }

    public static synchronized boolean isRegistered(String name) {
        return sClasses.containsKey(name) || sInstances.containsKey(name);
    }

    /** The plugin registered under a name, made and initialised on first use; null when none is. */
    public static synchronized WVApiPlugin getPlugin(String name, Context context, IWVWebView webView) {
        WVApiPlugin plugin = sInstances.get(name);
        if (plugin == null) {
            Class<? extends WVApiPlugin> cls = sClasses.get(name);
            if (cls == null) {
                cls = bridgeClassOfServices(name, context != null ? context : webView == null ? null : webView.getContext());
            }
            if (cls == null) {
                return null;
            }
            try {
                plugin = cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
            sInstances.put(name, plugin);
        }
        // Initialised through its fullest form, so plugins that override any form get it; again only
        // for another page or context, so a plugin keeps its state across the calls of one page.
        if ((context != null || webView != null) && (plugin.mContext != context || plugin.mWebView != webView)) {
            plugin.initialize(context, webView, null, null);
        }
        return plugin;
    }

    /** Hands the result of a screen that a page opened to the plugins set up for that page's web view. */
    public static void onActivityResult(IWVWebView webView, int requestCode, int resultCode, android.content.Intent data) {
        java.util.List<WVApiPlugin> plugins;
        synchronized (WVPluginManager.class) {
            plugins = new java.util.ArrayList<>(sInstances.values());
        }
        for (WVApiPlugin plugin : plugins) {
            if (plugin.mWebView == webView) {
                plugin.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * A plugin that no one registered is asked of the app's bridge services: each service of the
     * manifest that implements IJsBridgeService may name the plugin class for a plugin name.
     */
    private static Class<? extends WVApiPlugin> bridgeClassOfServices(String name, Context context) {
        if (name == null || context == null) {
            return null;
        }
        android.content.pm.ServiceInfo[] services;
        try {
            services = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    android.content.pm.PackageManager.GET_SERVICES).services;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return null;
        }
        if (services == null) {
            return null;
        }
        for (android.content.pm.ServiceInfo info : services) {
            try {
                Class<?> serviceClass = Class.forName(info.name, false, WVPluginManager.class.getClassLoader());
                if (IJsBridgeService.class.isAssignableFrom(serviceClass)) {
                    Class<? extends WVApiPlugin> cls = ((IJsBridgeService) serviceClass.getDeclaredConstructor().newInstance())
                            .getBridgeClass(name);
                    if (cls != null) {
                        return cls;
                    }
                }
            } catch (ReflectiveOperationException | LinkageError e) {
                // A service that is not in this build names no plugin.
            }
        }
        return null;
    }
}
