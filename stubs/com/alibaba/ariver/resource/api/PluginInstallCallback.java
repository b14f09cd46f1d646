package com.alibaba.ariver.resource.api;

import android.util.Pair;

import com.alibaba.ariver.resource.api.models.PluginModel;

import java.util.List;

/**
 * Stand-in for the mini-app runtime's plugin install callback: each plugin with its install path,
 * or the failure (code, message).
 */
public interface PluginInstallCallback {

    void onSuccess(List<Pair<PluginModel, String>> installedPlugins);

    void onFailed(int errorCode, String errorMessage);
}
