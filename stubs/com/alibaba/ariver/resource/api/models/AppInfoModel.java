/*
 * Holds an app's info as plain fields with getters and setters and does nothing else with them;
 * status has a getter but no setter, so in this stub nothing sets it and getStatus always returns
 * null.
 */
package com.alibaba.ariver.resource.api.models;

import java.util.List;

/**
 * Stand-in for the mini-app runtime's app info: the app's id, name, alias, description, logo, key,
 * host of its package (vhost), main page url, developer version, template and plugins; where it
 * comes from (origin), its package's url and size, and its release status.
 */
public class AppInfoModel {

    private String appId;
    private String name;
    private String alias;
    private String desc;
    private String logo;
    private String appKey;
    private String vhost;
    private String mainUrl;
    private String developerVersion;
    private String version;
    private TemplateConfigModel templateConfig;
    private List<PluginModel> plugins;
    private String origin;
    private String packageUrl;
    private String packageSize;
    private String status;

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

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getVhost() {
        return vhost;
    }

    public void setVhost(String vhost) {
        this.vhost = vhost;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public void setMainUrl(String mainUrl) {
        this.mainUrl = mainUrl;
    }

    /** The deployed version of the app. */
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDeveloperVersion() {
        return developerVersion;
    }

    public void setDeveloperVersion(String developerVersion) {
        this.developerVersion = developerVersion;
    }

    public TemplateConfigModel getTemplateConfig() {
        return templateConfig;
    }

    public void setTemplateConfig(TemplateConfigModel templateConfig) {
        this.templateConfig = templateConfig;
    }

    public List<PluginModel> getPlugins() {
        return plugins;
    }

    public void setPlugins(List<PluginModel> plugins) {
        this.plugins = plugins;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    public String getPackageSize() {
        return packageSize;
    }

    public void setPackageSize(String packageSize) {
        this.packageSize = packageSize;
    }

    /** The app's release state (DEBUG for a developer's debug build). */
    public String getStatus() {
        return status;
    }
}
