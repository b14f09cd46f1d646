package com.alibaba.ariver.resource.api.models;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the mini-app runtime's permission declaration of an app or plugin, read from the
 * JSON the app-info server gives: its native api scopes ("nativeApiScopeConfig").
 */
public class PermissionModel {

    private JSONObject nativeApiScopeConfig;

    public static PermissionModel generateFromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        PermissionModel model = new PermissionModel();
        model.nativeApiScopeConfig = json.getJSONObject("nativeApiScopeConfig");
        return model;
    }

    public JSONObject getNativeApiScopeConfig() {
        return nativeApiScopeConfig;
    }
}
