package com.alibaba.ariver.resource.api.models;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the mini-app runtime's app model (what the app-info server answers for a
 * mini-app): its id and version, app info, permission declaration and extra infos.
 */
public class AppModel {

    private String appId;
    private String appVersion;
    private AppInfoModel appInfoModel;
    private PermissionModel permissionModel;
    private JSONObject extendInfos;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public AppInfoModel getAppInfoModel() {
        return appInfoModel;
    }

    public void setAppInfoModel(AppInfoModel appInfoModel) {
        this.appInfoModel = appInfoModel;
    }

    public PermissionModel getPermissionModel() {
        return permissionModel;
    }

    public void setPermissionModel(PermissionModel permissionModel) {
        this.permissionModel = permissionModel;
    }

    public JSONObject getExtendInfos() {
        return extendInfos;
    }

    public void setExtendInfos(JSONObject extendInfos) {
        this.extendInfos = extendInfos;
    }
}
