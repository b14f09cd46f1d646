package com.alibaba.ariver.resource.api.models;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the mini-app runtime's plugin of an app: its id, name, declared permission, the
 * version it requires and the url of its package (as the app-info server gives it).
 */
public class PluginModel {

    private String appId;
    private String name;
    private JSONObject permission;
    private String requireVersion;
    private String packageUrl;
    private JSONObject extendInfo;

    public String getRequireVersion() {
        return requireVersion;
    }

    public void setRequireVersion(String requireVersion) {
        this.requireVersion = requireVersion;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public JSONObject getPermission() {
        return permission;
    }

    public void setPermission(JSONObject permission) {
        this.permission = permission;
    }

    public JSONObject getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(JSONObject extendInfo) {
        this.extendInfo = extendInfo;
    }
}
