/*
 * Mutable holder for one share request: a share type, an app id and secret id, a display name, an
 * integer resource id and a map of extra values. Each field has a plain getter and setter with no
 * validation, and an unset resourceId reads as 0.
 */
package com.ali.adapt.api.share;

import java.util.Map;

public class AliShareItem {
    private AliShareType shareType;
    private String appId;
    private String secretId;
    private String name;
    private int resourceId;
    /**
     * setExtra stores the caller's map itself and getExtra returns that same map, so changes made
     * through either side are shared.
     */
    private Map<Object, Object> extra;

    public String getAppId() {
        return appId;
    }

    public Map<Object, Object> getExtra() {
        return extra;
    }

    public String getName() {
        return name;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getSecretId() {
        return secretId;
    }

    public AliShareType getShareType() {
        return shareType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setExtra(Map<Object, Object> extra) {
        this.extra = extra;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setSecretId(String secretId) {
        this.secretId = secretId;
    }

    public void setShareType(AliShareType shareType) {
        this.shareType = shareType;
    }
}
