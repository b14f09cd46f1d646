/**
 * Stand-in for the share SDK's StartShareMenuJsBrige: the web-view bridge plugin that opens the
 * share menu. Its action "showSharedMenu" takes the share as a JSON object (businessId, title,
 * description, imageUrl, url and an extraParams object) and hands it to ShareBusiness.share.
 */
package com.ut.share.business;

import android.app.Activity;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import org.json.JSONObject;

public class StartShareMenuJsBrige extends WVApiPlugin {

    @Override
    protected boolean execute(String action, String params, WVCallBackContext callback) {
        if (!"showSharedMenu".equals(action)) {
            return false;
        }
        JSONObject json;
        try {
            json = new JSONObject(params);
        } catch (Exception e) {
            callback.error("params is not a JSON object");
            return true;
        }
        if (!(mContext instanceof Activity)) {
            callback.error("no page to share from");
            return true;
        }
        ShareContent content = new ShareContent();
        content.businessId = json.optString("businessId");
        content.title = json.optString("title");
        content.description = json.optString("description");
        content.imageUrl = json.optString("imageUrl");
        content.url = json.optString("url");
        JSONObject extra = json.optJSONObject("extraParams");
        content.extraParams = extra == null ? null : extra.toString();
        ShareBusiness.share((Activity) mContext, content);
        callback.success();
        return true;
    }
}
