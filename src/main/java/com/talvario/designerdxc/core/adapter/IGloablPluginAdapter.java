/*
 * Hands the SDK a list of model plugins; build() registers this adapter even when it is null.
 */
package com.talvario.designerdxc.core.adapter;

import com.talvario.designerdxc.core.plugins.ITalvarioDxcModelPlugin;

import java.util.List;

/**
 * <p>
 *     全局 plugin
 * </p>
 */
public interface IGloablPluginAdapter {
    List<ITalvarioDxcModelPlugin> getPlugins();
}
