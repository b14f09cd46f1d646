/*
 * Handles two Base calls. isWindVaneSDK answers with os "android". copyToClipboard puts the page's
 * text on the system clipboard as plain text. Any other action returns false.
 */
package com.talvario.designerbrowser.jsbridge.taobao;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 实现TB的WindVane中的Base插件: tells the page it runs in the container, and copies text for it.
 */
public class TBBaseWindowExtImpl extends WVApiPlugin {

    @Override
    protected boolean execute(String action, String params, WVCallBackContext callback) {
        if ("isWindVaneSDK".equals(action)) {
            WVResult result = new WVResult();
            result.addData("os", "android");
            callback.success(result);
            return true;
        } else if ("copyToClipboard".equals(action)) {
            copyToClipboard(params, callback);
            return true;
        }
        return false;
    }

    /**
     * params: {"text": "..."}.
     */
    private void copyToClipboard(String params, WVCallBackContext callback) {
        // Unparseable JSON, a body that is not an object, or a missing text key all leave text
        // null and answer RET_PARAM_ERR. An empty string still counts as text and is copied.
        String text;
        try {
            JSONObject json = JSON.parseObject(params);
            text = json == null ? null : json.getString("text");
        } catch (Exception e) {
            text = null;
        }
        if (text == null) {
            callback.error(new WVResult(WVResult.RET_PARAM_ERR));
            return;
        }
        // mContext is the context from the plugin base. If the clipboard service is absent, the
        // page gets RET_FAIL.
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            callback.error(new WVResult(WVResult.RET_FAIL));
            return;
        }
        // The clip label is always "text", and the new clip replaces whatever the clipboard held.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        callback.success();
    }
}
