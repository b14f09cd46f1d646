/*
 * Routes calls on the "HSPlugin" bridge plugin to actions registered by name. A static
 * copy-on-write list holds the actions and is shared by all plugin instances. The class
 * initializer registers BeginnerRoomFinishAction, and other actions can be added or removed at
 * runtime. execute runs the first action whose name matches and returns its result, or false when
 * no name matches.
 */
package com.allemex.businessimpl.common.js;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Description:添加自定义插件,用于WebView与原生沟通
 */
public class HSCommonWvPlugin extends WVApiPlugin {
    public static final String PLUGIN_NAME = "HSPlugin";
    /**
     * Copy-on-write lets execute iterate while other threads add or remove actions, without a
     * ConcurrentModificationException.
     */
    private static final List<HSPluginAction> ACTION_LIST = new CopyOnWriteArrayList<>();

    static {
        addAction(BeginnerRoomFinishAction.INSTANCE);
    }

    public static void addAction(HSPluginAction action) {
        ACTION_LIST.add(action);
    }

    public static void removeAction(HSPluginAction action) {
        ACTION_LIST.remove(action);
    }

    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        boolean support = false;
        for (HSPluginAction hsPluginAction : ACTION_LIST) {
            // The first match wins, so a later action with the same name is never reached. An
            // action whose actionName() returns null throws here.
            if (hsPluginAction.actionName().equals(action)){
                return hsPluginAction.execute(params, callback);
            }
        }

        return support;
    }

    public interface HSPluginAction{
        boolean execute(String params, WVCallBackContext callback);

        String actionName();
    }
}
