/*
 * Handles the "beginnerRoomFinish" bridge call by setting the guide manager's in-guide context to
 * 1 and reporting success to the page.
 */
package com.allemex.businessimpl.common.js;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.allemex.businessimpl.guide.HSGuideManager;

public class BeginnerRoomFinishAction implements HSCommonWvPlugin.HSPluginAction {
    public static BeginnerRoomFinishAction INSTANCE = new BeginnerRoomFinishAction();

    @Override
    public boolean execute(String params, WVCallBackContext callback) {
        HSGuideManager.getInstance().setCurrentInGuideContext(1);
        // Params are ignored and success is always reported.
        callback.success();
        return true;
    }

    @Override
    public String actionName() {
        return "beginnerRoomFinish";
    }
}
