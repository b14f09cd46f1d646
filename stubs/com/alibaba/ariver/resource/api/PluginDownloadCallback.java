package com.alibaba.ariver.resource.api;

import com.alibaba.ariver.resource.api.models.PluginModel;

/**
 * Stand-in for the mini-app runtime's plugin download callback: told when all plugins of an app
 * are downloaded, when one of them fails, and when the download as a whole fails (code, message).
 */
public interface PluginDownloadCallback {

    void onSuccess();

    void onSingleFailed(PluginModel pluginModel, int errorCode, String errorMessage);

    void onFailed(int errorCode, String errorMessage);
}
