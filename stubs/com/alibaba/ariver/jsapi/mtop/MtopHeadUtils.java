package com.alibaba.ariver.jsapi.mtop;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.resource.api.models.AppModel;

/**
 * Stand-in for the mini-app runtime's gateway-header helpers: whether a call of an app (or of one
 * of its plugins) must pass the user's scope check. No app is exempted here, so every call is
 * checked.
 */
public class MtopHeadUtils {

    public static boolean c(App app, AppModel appModel, String pluginId) {
        return true;
    }

    /** The gateway header that names the mini app a call is sent for (a name of our own). */
    public static final String f = "x-miniapp-id";
}
