package com.alibaba.triver.resource;

import com.alibaba.ariver.resource.api.models.PluginModel;

/**
 * Stand-in for the mini-app container's plugin resource delegate, the fallback that fetches one
 * plugin's package: download (giving the install path, "" when it fails), download in the
 * background (told through the callback), the install path, and whether the plugin is there.
 */
public interface PluginResourceDelegate {

    String downloadApp(PluginModel pluginModel);

    String downloadAppAsync(PluginModel pluginModel, InnerPluginDownloadCallback callback);

    String getInstallPath(PluginModel pluginModel);

    boolean isAvailable(PluginModel pluginModel);
}
