/*
 * Finds the app on top of the app manager's stack, returning null when the manager, its stack or
 * any app is missing. getTopAppId maps that app to its id, or to null.
 */
package com.alibaba.ariver.commonability.map.api.uitls;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppManager;
import com.alibaba.ariver.commonability.map.MapSDKProxyPool;

import java.util.Stack;

public class RVMapUtils {


    public static App getTopApp() {
        App result = null;
        AppManager appManager = MapSDKProxyPool.INSTANCE.appManagerProxy.get();
        if (appManager == null) {
            return null;
        }
        Stack<App> appStack = appManager.getAppStack();
        if (appStack == null) {
            return null;
        }
        // Holding the stack's lock across the size check and lastElement stops another thread from
        // emptying the stack in between, which would make lastElement throw.
        synchronized (appStack) {
            if (appStack.size() != 0) {
                result = appStack.lastElement();
            }
        }
        return result;
    }

    public static String getTopAppId() {
        App app = getTopApp();
        return app != null ? app.getAppId() : null;
    }

}
