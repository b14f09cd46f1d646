package com.alibaba.triver.appinfo.core;

import com.alibaba.ariver.resource.api.models.PluginModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the mini-app container's plugin info center: keeps the models of the plugins
 * saved in this process, by plugin id, and gives the one saved for an id (a required version, when
 * given, must be the one it requires; no server is asked), and the longest age of a plugin's info
 * before a background refresh.
 */
public class PluginInfoCenter {

    private static final Map<String, PluginModel> sPlugins = new ConcurrentHashMap<>();

    public static void savePluginModel(PluginModel pluginModel) {
        if (pluginModel != null && pluginModel.getAppId() != null) {
            sPlugins.put(pluginModel.getAppId(), pluginModel);
        }
    }

    public static PluginModel getPluginModel(String pluginId, String requiredVersion) {
        if (pluginId == null) {
            return null;
        }
        PluginModel model = sPlugins.get(pluginId);
        if (model == null || requiredVersion == null || requiredVersion.isEmpty()
                || requiredVersion.equals(model.getRequireVersion())) {
            return model;
        }
        return null;
    }

    private static volatile long sMaxAsyncTime = 1800L;

    /** Sets the longest age, in seconds, of a plugin's info before it is refreshed in the background. */
    public static void updateMaxAsyncTime(long maxAsyncTime) {
        sMaxAsyncTime = maxAsyncTime;
    }
}
