/*
 * Routes calls on the "WebAppInterface" bridge plugin to actions registered by name. A static
 * copy-on-write list, shared by all instances, starts empty and is filled through addAction.
 * execute runs the first action whose name equals the requested one and returns its result, or
 * false if no name matches.
 */
package com.allemex.businessimpl.common.js;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Description:添加自定义插件,用于WebView与原生沟通
 * hybrid 调用会传 action 和 context 进来,在 actionName 方法定义好 action 的名称
 */
public class WebAppInterfaceWvPlugin extends WVApiPlugin {
    public static final String PLUGIN_NAME = "WebAppInterface";
    /**
     * Copy-on-write keeps the loop in execute valid while actions are added or removed from other
     * threads.
     */
    private static final List<HSPluginAction> ACTION_LIST = new CopyOnWriteArrayList<>();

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
            // Only the first action with a matching name runs; duplicates registered later are
            // shadowed, and a null actionName() throws.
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
