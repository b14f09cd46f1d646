/*
 * Collects the names of native API scopes declared by an app and by its plugins into one set. It
 * first reads the app's own permission model. It then parses the permission JSON of each plugin
 * listed in the app info, and of each dynamically added plugin, adding the keys of each native API
 * scope config it finds. A missing model, null plugin or null config is skipped, so the result can
 * be empty, and duplicate scope names collapse into one entry.
 */
package com.alibaba.triver.support.ui;

import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.DynamicPluginInfo;
import com.alibaba.ariver.resource.api.models.PermissionModel;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class SupportUiUtils
{
    static {
        new AtomicInteger(1);
    }

    /**
     * appModel must be non-null, since it is dereferenced at once; dynamicPluginInfo may be null
     * and is then skipped. Each call returns a new HashSet, so the order of scope names is not
     * kept.
     */
    public static Set<String> collectNativeApiScopes(AppModel appModel, DynamicPluginInfo dynamicPluginInfo) {
        Set<String> scopeNameSet = new HashSet<String>();

        PermissionModel permissionModel = appModel.getPermissionModel();
        if (permissionModel != null) {
            JSONObject permissionNativeScope = permissionModel.getNativeApiScopeConfig();
            if (permissionNativeScope != null) {
                // Only the keys are taken as scope names and the config values are ignored; for
                // example, a config with keys "a" and "b" adds both, and a plugin that also
                // declares "a" leaves the set unchanged.
                scopeNameSet.addAll(permissionNativeScope.keySet());
            }
        }

        if (appModel.getAppInfoModel() != null && appModel.getAppInfoModel().getPlugins() != null) {
            for (PluginModel plugin : appModel.getAppInfoModel().getPlugins()) {
                if (plugin == null) {
                    continue;
                }
                // Each plugin's permission JSON is parsed again on every call, and a null model
                // from parsing is skipped like a missing config.
                PermissionModel pluginPermissionModel = PermissionModel.generateFromJSON(plugin.getPermission());
                if (pluginPermissionModel != null) {
                    JSONObject pluginPermissionNativeScope = pluginPermissionModel.getNativeApiScopeConfig();
                    if (pluginPermissionNativeScope != null) {
                        scopeNameSet.addAll(pluginPermissionNativeScope.keySet());
                    }
                }
            }
        }

        // Dynamic plugins go through the same steps as the app-info plugins, so a scope declared
        // by both still appears once.
        if (dynamicPluginInfo != null && dynamicPluginInfo.getPluginModels() != null) {
            for (PluginModel plugin : dynamicPluginInfo.getPluginModels()) {
                if (plugin == null) {
                    continue;
                }
                PermissionModel pluginPermissionModel = PermissionModel.generateFromJSON(plugin.getPermission());
                if (pluginPermissionModel != null) {
                    JSONObject pluginPermissionNativeScope = pluginPermissionModel.getNativeApiScopeConfig();
                    if (pluginPermissionNativeScope != null) {
                        scopeNameSet.addAll(pluginPermissionNativeScope.keySet());
                    }
                }
            }
        }

        return scopeNameSet;
    }

}
