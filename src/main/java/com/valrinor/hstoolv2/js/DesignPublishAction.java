/*
 * Passes the page's parameters, parsed with fastjson, to DesignPublishManager to start a design
 * publish.
 */
package com.valrinor.hstoolv2.js;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.alibaba.fastjson.JSON;
import com.allemex.businessimpl.common.js.HSCommonWvPlugin;
import com.valrinor.hstoolv2.publish.DesignPublishManager;

/**
 * 设计发布
 */
public class DesignPublishAction implements HSCommonWvPlugin.HSPluginAction {

    public static DesignPublishAction INSTANCE = new DesignPublishAction();

    @Override
    public boolean execute(String params, WVCallBackContext callback) {
        DesignPublishManager.INSTANCE.startWithInfo(JSON.parseObject(params));
        // Unlike most actions here, this returns false, and the callback is never invoked.
        return false;
    }

    @Override
    public String actionName() {
        return "designPublishV4";
    }
}
