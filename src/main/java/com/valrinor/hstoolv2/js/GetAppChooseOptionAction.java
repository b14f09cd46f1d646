/*
 * Reports the stored sort type back to the page, falling back to "ALPHABETIC" when
 * ChangeAppChooseOptionAction has never saved one.
 */
package com.valrinor.hstoolv2.js;

import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;

import com.allemex.businessimpl.common.js.HSCommonWvPlugin;
import com.talvario.base.KV;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAppChooseOptionAction implements HSCommonWvPlugin.HSPluginAction {

    public static GetAppChooseOptionAction INSTANCE = new GetAppChooseOptionAction();

    @Override
    public boolean execute(String params, WVCallBackContext callback) {
        String sortType = KV.getDefault().getString("TOOL_SORT_TYPE", "ALPHABETIC");
        JSONObject obj = new JSONObject();
        try {
            obj.put("sortType", sortType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Success is reported even if the put failed; in that case the page receives an empty
        // object.
        WVResult wvResult = new WVResult("");
        wvResult.setData(obj);
        // The result carries the JSON object as its data rather than a raw string, unlike
        // GetClientInfoAction.
        callback.success(wvResult);
        return true;
    }

    @Override
    public String actionName() {
        return "getAppChooseOption";
    }
}
