package com.alibaba.triver.extensions;

import com.alibaba.ariver.app.api.App;

/**
 * Stand-in for the mini-app container's app lifecycle extension: the app in front (plain: the
 * engine that runs mini-apps is not present, so there is none).
 */
public class AppLifecycleExtension {

    public static App getCurrentApp() {
        return null;
    }
}
