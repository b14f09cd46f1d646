/** Stand-in for the canvas engine's CanvasPluginManager: the plugins a host gives the engine (log, trace, and native plugins by name). */
package com.alibaba.mobile.canvas.plugin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CanvasPluginManager {
    private static final CanvasPluginManager INSTANCE = new CanvasPluginManager();

    private volatile CanvasLogPlugin logPlugin = new CanvasLogPlugin();
    private volatile CanvasTracePlugin tracePlugin;
    private final Map<String, Object> nativePlugins = new ConcurrentHashMap<>();

    public static CanvasPluginManager getInstance() {
        return INSTANCE;
    }

    public CanvasLogPlugin getLogPlugin() { return logPlugin; }

    public void registerLogPlugin(CanvasLogPlugin plugin) {
        if (plugin != null) {
            logPlugin = plugin;
        }
    }

    /** The trace plugin, or null when the host gave none. */
    public CanvasTracePlugin getTracePlugin() { return tracePlugin; }

    public void registerTracePlugin(CanvasTracePlugin plugin) { tracePlugin = plugin; }

    public void registerNativePlugin(String name, Object plugin) {
        if (name != null && plugin != null) {
            nativePlugins.put(name, plugin);
        }
    }

    public Object getNativePlugin(String name) {
        return name == null ? null : nativePlugins.get(name);
    }
}
