package com.alibaba.ariver.resource.api.models;

/**
 * Stand-in for the mini-app runtime's app-info query: which app (by id) and which version ("*"
 * for any, the default) to look up.
 */
public class AppInfoQuery {

    private final String appId;
    private String version = "*";

    public AppInfoQuery(String appId) {
        this.appId = appId;
    }

    public static AppInfoQuery make(String appId) {
        return new AppInfoQuery(appId);
    }

    public AppInfoQuery version(String version) {
        this.version = version;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public String getVersion() {
        return version;
    }
}
