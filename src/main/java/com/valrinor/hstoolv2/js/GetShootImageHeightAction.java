/*
 * Reports the height of the image at GetShootImageDataAction.path, taken from the second element
 * of the pair returned by getBitmapWidthAndHeight.
 */
package com.valrinor.hstoolv2.js;

import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;

import com.allemex.businessimpl.common.js.HSCommonWvPlugin;
import com.valrinor.hstoolv1.utils.HSToolV1UtilsCompat;

import org.json.JSONException;
import org.json.JSONObject;

public class GetShootImageHeightAction implements HSCommonWvPlugin.HSPluginAction {

    public static GetShootImageHeightAction INSTANCE = new GetShootImageHeightAction();

    @Override
    public boolean execute(String params, WVCallBackContext callback) {
        // Depends on the shared path already being set. Index 1 is the height here, and the width
        // action reads index 0 from the same array.
        int[] ret = HSToolV1UtilsCompat.getBitmapWidthAndHeight(GetShootImageDataAction.path);
        JSONObject obj = new JSONObject();
        try {
            obj.put("imageHeight", ret[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        WVResult wvResult = new WVResult("");
        wvResult.setData(obj);
        // Success is reported even if the put failed, which leaves an empty object.
        callback.success(wvResult);
        return true;
    }

    @Override
    public String actionName() {
        return "getShootImageHeight";
    }
}
