/*
 * Answers the page's TBBase calls from the registered login and feature. isLogin reports whether
 * the session is valid. login asks the login service to start and answers at once. getUserInfo
 * copies the user info into the result. Any other action returns false and is left unhandled by
 * this plugin.
 */
package com.talvario.designerbrowser.jsbridge.taobao;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;

import com.alibaba.fastjson.JSONObject;
import com.talvario.designerbrowser.TalvarioBrowser;

/**
 * 实现TB的WindVane中的TBBase插件: the signed-in user for the page, and the app's login.
 */
public class TBBaseImpl extends WVApiPlugin {

    @Override
    protected boolean execute(String action, String params, WVCallBackContext callback) {
        if ("isLogin".equals(action)) {
            WVResult result = new WVResult();
            result.addData("isLogin", TalvarioBrowser.getInstance().getBrowserLogin().isSessionValid());
            callback.success(result);
            return true;
        } else if ("login".equals(action)) {
            // The result reaches the page as the talvario_login event (BrowserLoginObserver).
            TalvarioBrowser.getInstance().getBrowserLogin().login(null);
            // The answer comes before the user acts, so success here says nothing about whether
            // the login worked.
            callback.success();
            return true;
        } else if ("getUserInfo".equals(action)) {
            JSONObject userInfo = TalvarioBrowser.getInstance().getBrowserFeature().getUserInfo();
            // Both checks are needed: user info that exists while the session is not valid is
            // still withheld. With EmptyBrowserFeature the info is null, and the page gets
            // RET_FAIL.
            if (userInfo == null || !TalvarioBrowser.getInstance().getBrowserLogin().isSessionValid()) {
                callback.error(new WVResult(WVResult.RET_FAIL));
            } else {
                WVResult result = new WVResult();
                // Each top-level key becomes its own data entry. For example, {"nick":"a","id":1}
                // gives the entries nick and id, not one nested object.
                for (String key : userInfo.keySet()) {
                    result.addData(key, userInfo.get(key));
                }
                callback.success(result);
            }
            return true;
        }
        return false;
    }
}
