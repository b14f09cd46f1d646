package com.alibaba.triver.support.ui.auth.settings;

/**
 * Stand-in for the mini-app container's permission item of an app: its scope and shown name,
 * whether it is granted, whether the api is the device's own, and the app it belongs to.
 */
public class StatusItemEntity {

    public String appId;
    public String scopeName;
    public String displayName;
    public boolean hasAccess;
    public boolean isLocalApi;
}
