/*
 * Turns a JSON array string into one PluginInfo per element using fastjson;
 * PluginContainer.loadPlugins feeds its config through here.
 */
package com.talvario.designercontributionbase.edit.framework.container;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 插件配置reader
 */
public class ConfigReader {
    public static List<PluginInfo> parsePlugins(String config) {
        return JSON.parseArray(config, PluginInfo.class);
    }
}
