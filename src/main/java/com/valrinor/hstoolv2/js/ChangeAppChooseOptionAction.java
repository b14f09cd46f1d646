/*
 * Saves the sort type sent by the page under the "TOOL_SORT_TYPE" key of the default KV store,
 * which is the key GetAppChooseOptionAction reads back.
 */
package com.valrinor.hstoolv2.js;

import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;

import com.allemex.businessimpl.common.js.HSCommonWvPlugin;
import com.talvario.base.KV;

import org.json.JSONObject;

public class ChangeAppChooseOptionAction implements HSCommonWvPlugin.HSPluginAction {

    public static ChangeAppChooseOptionAction INSTANCE = new ChangeAppChooseOptionAction();

    @Override
    public boolean execute(String params, WVCallBackContext callback) {
        try {
            JSONObject obj = new JSONObject(params);
            String sortType = obj.optString("sortType");
            // optString returns an empty string for a missing key, so an absent or empty sortType
            // leaves the stored value unchanged.
            if (!TextUtils.isEmpty(sortType)) {
                KV.getDefault().putString("TOOL_SORT_TYPE", sortType);
            }
        } catch (Exception e) {
            // Malformed JSON is printed and swallowed, and the callback is never invoked on any
            // path.
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public String actionName() {
        return "changeAppChooseOption";
    }
}
