/*
 * Opens the mgmPageDetail page from the current foreground activity.
 */
package com.valrinor.hstoolv2.js;

import android.app.Activity;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.allemex.businessimpl.common.js.HSCommonWvPlugin;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.utils.NavUtils;

public class GoMgmAction implements HSCommonWvPlugin.HSPluginAction {
    public static GoMgmAction INSTANCE = new GoMgmAction();

    @Override
    public boolean execute(String params, WVCallBackContext callback) {

        try {
            Activity activity = ActivityHelper.getCurrentActivity();
            // With no current activity nothing is opened. The callback is never invoked, and the
            // method returns true either way.
            if (null != activity) {
                NavUtils.nav(activity, "talvario://m.talvario.com/mgmPageDetail");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public String actionName() {
        return "goMgm";
    }
}
