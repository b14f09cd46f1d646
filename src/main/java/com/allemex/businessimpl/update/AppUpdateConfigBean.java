/*
 * Holds the app configuration as plain getters and setters over a config version, a URL and the
 * latest release versions per platform. It is Serializable, so it can be passed around as a whole.
 */
package com.allemex.businessimpl.update;

import java.io.Serializable;

public class AppUpdateConfigBean implements Serializable {
    private String configVersion;//string 配置文件版本号
    private String configUrl;//string 字符串
    private LatestVersion latestVersions;//object 最新版本

    public String getConfigVersion() {
        return configVersion;
    }

    public void setConfigVersion(String configVersion) {
        this.configVersion = configVersion;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public void setConfigUrl(String configUrl) {
        this.configUrl = configUrl;
    }

    public LatestVersion getLatestVersions() {
        return latestVersions;
    }

    public void setLatestVersions(LatestVersion latestVersions) {
        this.latestVersions = latestVersions;
    }

    /**
     * Keeps one version string per platform. HSUpdate reads only the Android value, and when that
     * value is null or empty no update is reported.
     */
    public static class LatestVersion implements Serializable {

        private String iOS;
        private String Android;

        public String getiOS() {
            return iOS;
        }

        public void setiOS(String iOS) {
            this.iOS = iOS;
        }

        public String getAndroid() {
            return Android;
        }

        public void setAndroid(String android) {
            Android = android;
        }

    }
}
