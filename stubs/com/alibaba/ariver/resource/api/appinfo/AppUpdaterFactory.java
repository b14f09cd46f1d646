package com.alibaba.ariver.resource.api.appinfo;

import android.os.Bundle;

/**
 * Stand-in for the mini-app runtime's app-updater factory; a manifest may give rules for it. It
 * makes the updater a rule names for an app; no manifest of the program gives a rule and no
 * app-info server is here, so it makes none (null).
 */
public class AppUpdaterFactory {

    /** One rule of which updater serves which apps. */
    public static class Rule {
    }

    public static IAppUpdater createUpdater(String appId, Bundle startParams) {
        return null;
    }
}
