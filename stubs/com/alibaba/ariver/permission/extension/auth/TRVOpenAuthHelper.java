package com.alibaba.ariver.permission.extension.auth;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVAccountService;

/**
 * Stand-in for the mini-app runtime's open-authorization helper: a(node, key) gives the storage
 * key of an app's authorization value for the signed-in user ("user_appid_app_key_key", the same
 * form as the settings screen's StatusGetter.buildStorageKey).
 */
public class TRVOpenAuthHelper {

    public static String a(Node node, String key) {
        App app = node instanceof App ? (App) node
                : node instanceof com.alibaba.ariver.app.api.Page ? ((com.alibaba.ariver.app.api.Page) node).getApp() : null;
        RVAccountService accountService = RVProxy.get(RVAccountService.class);
        String userId = accountService != null ? accountService.getUserId(null) : null;
        String appId = app != null ? app.getAppId() : null;
        return userId + "_" + "appid" + "_" + appId + "_" + "key" + "_" + key;
    }
}
