/*
 * Shows the page's alert or confirm as a native AlertDialog built on the plugin context. The page
 * is answered only when a button is pressed, with type ok or cancel. Both actions share show;
 * confirm adds a negative button. A missing message, bad params, or a dialog that cannot be shown
 * answer with an error instead.
 */
package com.talvario.designerbrowser.jsbridge.taobao;

import android.app.AlertDialog;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 实现TB的WindVane中的TBWVDialog插件: native alert and confirm dialogs for the page.
 */
public class TBWVDialogImpl extends WVApiPlugin {

    @Override
    protected boolean execute(String action, String params, WVCallBackContext callback) {
        if ("alert".equals(action)) {
            show(params, false, callback);
            return true;
        } else if ("confirm".equals(action)) {
            show(params, true, callback);
            return true;
        }
        return false;
    }

    /**
     * params: {"title", "message", "okbutton", "canclebutton"}; the page is told {"type": "ok"|"cancel"}.
     */
    private void show(String params, boolean confirm, WVCallBackContext callback) {
        JSONObject json;
        try {
            json = JSON.parseObject(params);
        } catch (Exception e) {
            json = null;
        }
        // message is the only required field; a missing title gives a dialog without one.
        if (json == null || TextUtils.isEmpty(json.getString("message"))) {
            callback.error(new WVResult(WVResult.RET_PARAM_ERR));
            return;
        }
        // Blank or missing button text falls back to the platform's localized OK label.
        String ok = TextUtils.isEmpty(json.getString("okbutton")) ? mContext.getString(android.R.string.ok) : json.getString("okbutton");
        // The dialog is not cancelable, so back presses and outside taps do not close it; the
        // page's answer comes only from a button.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle(json.getString("title"))
                .setMessage(json.getString("message"))
                .setCancelable(false)
                .setPositiveButton(ok, (dialog, which) -> answer(callback, "ok"));
        if (confirm) {
            // The same fallback applies to cancel, using the platform's localized Cancel label.
            String cancel = TextUtils.isEmpty(json.getString("canclebutton")) ? mContext.getString(android.R.string.cancel) : json.getString("canclebutton");
            builder.setNegativeButton(cancel, (dialog, which) -> answer(callback, "cancel"));
        }
        try {
            // show can throw, for instance when mContext cannot host a window, and the page then
            // gets RET_FAIL.
            builder.show();
        } catch (Exception e) {
            callback.error(new WVResult(WVResult.RET_FAIL));
        }
    }

    /**
     * Builds one result per button press, carrying only the type.
     */
    private static void answer(WVCallBackContext callback, String type) {
        WVResult result = new WVResult();
        result.addData("type", type);
        callback.success(result);
    }
}
