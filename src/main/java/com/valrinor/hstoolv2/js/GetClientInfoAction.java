/*
 * Returns the client info from HSClientInfo as a JSON string, with the current profile's uid and
 * valrinorId added under "userId" and "valrinorId".
 */
package com.valrinor.hstoolv2.js;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.alibaba.fastjson.JSONObject;
import com.allemex.businessimpl.common.HSClientInfo;
import com.allemex.businessimpl.common.js.HSCommonWvPlugin;
import com.valrinor.hsprofileapi.IHSProfileApi;
import com.talvario.android.common.ApiCenter;

/**
 * <p>获取客户端信息</>
 */
public class GetClientInfoAction implements HSCommonWvPlugin.HSPluginAction {

    public static GetClientInfoAction INSTANCE = new GetClientInfoAction();

    @Override
    public boolean execute(String params, WVCallBackContext callback) {
        JSONObject jsonObject = HSClientInfo.getJson();
        // This is fastjson's JSONObject, whose put throws no checked exception, so no try block is
        // needed.
        jsonObject.put("userId",  ApiCenter.get(IHSProfileApi.class).getMyProfileUid());
        jsonObject.put("valrinorId", ApiCenter.get(IHSProfileApi.class).getValrinorId());
        // The result is passed as a serialized string rather than wrapped in a WVResult.
        callback.success(jsonObject.toJSONString());
        return true;
    }

    @Override
    public String actionName() {
        return "getClientInfo";
    }
}
