package com.alibaba.ariver.resource.api.proxy;

import androidx.annotation.Nullable;

import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.ariver.resource.api.PluginDownloadCallback;
import com.alibaba.ariver.resource.api.PluginInstallCallback;
import com.alibaba.ariver.resource.api.models.PluginModel;

import java.util.List;

/**
 * Stand-in for the mini-app runtime's plugin resource manager proxy: downloads and installs an
 * app's plugins, tells whether they are all there and where one is installed, finds a required
 * plugin and keeps the plugins' models.
 */
public interface RVPluginResourceManager extends Proxiable {

    void downloadPlugins(List<PluginModel> plugins, PluginDownloadCallback callback);

    void installPlugins(List<PluginModel> plugins, @Nullable PluginInstallCallback callback);

    boolean isAvailable(List<PluginModel> plugins);

    String getInstallPath(PluginModel plugin);

    PluginModel getRequiredPlugin(String pluginId, String requiredVersion);

    void savePluginModelList(List<PluginModel> plugins);
}
