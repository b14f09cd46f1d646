/*
 * Returns the current profile's VIP flag and uid as a JSON string, each read separately from the
 * profile API found through ApiCenter.
 */
package com.valrinor.hstoolv2.js;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.alibaba.fastjson.JSONObject;
import com.allemex.businessimpl.common.js.HSCommonWvPlugin;
import com.valrinor.hsprofileapi.IHSProfileApi;
import com.talvario.android.common.ApiCenter;

/**
 * <p>获取当前登录用户信息</>
 */
public class GetUserInfoAction implements HSCommonWvPlugin.HSPluginAction {

    public static GetUserInfoAction INSTANCE = new GetUserInfoAction();

    @Override
    public boolean execute(String params, WVCallBackContext callback) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("isVip", ApiCenter.get(IHSProfileApi.class).getMyProfileIsVip());
        jsonObject.put("uid", ApiCenter.get(IHSProfileApi.class).getMyProfileUid());
        // The result goes back as a serialized string, and this path does not wrap it in a
        // WVResult.
        callback.success(jsonObject.toJSONString());
        return true;
    }

    @Override
    public String actionName() {
        return "getUserInfo";
    }
}
