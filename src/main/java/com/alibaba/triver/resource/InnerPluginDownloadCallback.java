/*
 * Receives a plugin download's outcome: the model, plus an error code and message on failure.
 */
package com.alibaba.triver.resource;

import com.alibaba.ariver.resource.api.models.PluginModel;

public interface InnerPluginDownloadCallback {

    void onSuccess(PluginModel pluginModel);

    void onError(PluginModel pluginModel, int errorCode, String errorMsg);
}
