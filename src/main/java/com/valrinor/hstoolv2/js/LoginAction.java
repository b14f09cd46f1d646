/*
 * Despite the action name, logs out the current user. Once logout finishes, it closes every
 * activity and reopens the index page with needLogin=true on the community tab.
 */
package com.valrinor.hstoolv2.js;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.allemex.businessimpl.common.js.HSCommonWvPlugin;
import com.talvario.android.common.ApiCenter;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.hsloginapi.IHSLoginApi;
import com.talvario.hsloginapi.ext.SimpleLoginCallback;
import com.talvario.utils.NavUtils;

/**
 * <p>登录</>
 */
public class LoginAction implements HSCommonWvPlugin.HSPluginAction {

    public final static LoginAction INSTANCE = new LoginAction();

    @Override
    public boolean execute(String params, WVCallBackContext callback) {

        ApiCenter.get(IHSLoginApi.class).logout(new SimpleLoginCallback() {
            @Override
            public void onLogout() {
                // Every activity is finished first, so the navigation below uses the application
                // rather than an activity.
                ActivityHelper.finishAll();
                NavUtils.nav(AppGlobals.getApplication(), "talvario://m.talvario.com/index?needLogin=true", "tab", "community");
            }
        });
        // Success is reported right after logout is requested, without waiting for onLogout to
        // run.
        callback.success();
        return true;
    }

    @Override
    public String actionName() {
        return "login";
    }
}
