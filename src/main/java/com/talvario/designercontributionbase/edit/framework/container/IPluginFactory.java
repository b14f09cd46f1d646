/*
 * Builds a plugin from a class name. Returning null lets PluginInstrumentation try the next
 * registered factory.
 */
package com.talvario.designercontributionbase.edit.framework.container;

public interface IPluginFactory {
    LCPlugin newPlugin(String className);
}
