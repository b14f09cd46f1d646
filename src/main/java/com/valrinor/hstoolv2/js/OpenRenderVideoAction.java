/*
 * Handles the openRenderVideo bridge call by parsing the JSON params and navigating the current
 * activity to the render view. The id is passed as designId, isTool is set to true, and topImgId
 * is added only when present.
 */
package com.valrinor.hstoolv2.js;

import android.os.Bundle;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;

import com.allemex.businessimpl.common.js.HSCommonWvPlugin;
import com.talvario.base.utils.ActivityHelper;
import com.taobao.android.nav.Nav;

import org.json.JSONObject;

public class OpenRenderVideoAction implements HSCommonWvPlugin.HSPluginAction {

    public static OpenRenderVideoAction INSTANCE = new OpenRenderVideoAction();

    @Override
    public boolean execute(String params, WVCallBackContext callback) {
        try {
            JSONObject obj = new JSONObject(params);
            String id = obj.optString("id");
            String topImgId = obj.optString("topImgId");
            // If id is empty or missing, nothing is opened and the callback gets neither success
            // nor error.
            if (!TextUtils.isEmpty(id)) {
                Bundle extras = new Bundle();
                extras.putString("designId", id);
                extras.putBoolean("isTool", true);
                if (!TextUtils.isEmpty(topImgId)) {
                    extras.putString("topImgId", topImgId);
                }
                Nav.from(ActivityHelper.getCurrentActivity()).withExtras(extras)
                        .toUri("talvario://m.talvario.com/renderView");
                callback.success();
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.error();
        }
        return true;
    }

    @Override
    public String actionName() {
        return "openRenderVideo";
    }
}
