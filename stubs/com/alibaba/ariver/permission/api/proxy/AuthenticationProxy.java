package com.alibaba.ariver.permission.api.proxy;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.resource.api.models.AppModel;

import java.util.Map;

/**
 * Stand-in for the mini-app runtime's authorization proxy: every scope a user granted or refused
 * an app (the host registers it).
 */
public interface AuthenticationProxy {

    Map<String, Boolean> getAllPermissions(String userId, String appId, AppModel appModel, App app, Page page);

    /** Records a user's grant or refusal of a scope for an app (an implementation that keeps none ignores it). */
    default void setPermissionState(String userId, String appId, App app, String scope, String pluginId, boolean granted) {
    }

    /**
     * Whether a mini-app page may load the url; by default every url is allowed (a proxy that
     * keeps no domain rules).
     */
    default com.alibaba.ariver.kernel.api.security.ApiPermissionCheckResult interceptUrlForTiny(String url, String appId, Page page, boolean isPage) {
        return com.alibaba.ariver.kernel.api.security.ApiPermissionCheckResult.ALLOW;
    }
}
