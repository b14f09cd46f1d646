/*
 * Keeps a static list of plugin factories. It creates a plugin by asking each factory in
 * registration order for pluginClass, then initializes and returns the first non-null result.
 */
package com.talvario.designercontributionbase.edit.framework.container;

import com.talvario.designercontributionbase.edit.framework.context.LCContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件的创造者
 */
public class PluginInstrumentation {

    /**
     * Shared by every container. Factories must be registered before loadPlugins runs, or every
     * createPlugin call returns null.
     */
    private static final List<IPluginFactory> factories = new ArrayList<>();

    public static void registerFactory(IPluginFactory factory) {
        factories.add(factory);
    }

    public static LCPlugin createPlugin(LCContext context, PluginInfo pluginInfo) {
        LCPlugin plugin;
        for (IPluginFactory factory : factories) {
            plugin = factory.newPlugin(pluginInfo.pluginClass);
            if (plugin != null) {
                // Initialization happens here, so plugins handed to a container already have their
                // context, info and params set.
                plugin.initPlugin(context, pluginInfo);
                return plugin;
            }
        }
        return null;
    }

}
