package com.alibaba.ariver.resource.api.models;

import java.util.List;

/**
 * Stand-in for the mini-app runtime's plugins an app loaded while running.
 */
public class DynamicPluginInfo {

    private List<PluginModel> pluginModels;

    public List<PluginModel> getPluginModels() {
        return pluginModels;
    }

    public void setPluginModels(List<PluginModel> pluginModels) {
        this.pluginModels = pluginModels;
    }
}
