/*
 * Shows a DownloadDesignDialog in the current activity for the "data" string sent by the page.
 */
package com.valrinor.hstoolv2.js;

import android.app.Activity;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;

import com.allemex.businessimpl.common.js.HSCommonWvPlugin;
import com.valrinor.hstoolv2.widget.DownloadDesignDialog;
import com.talvario.base.utils.ActivityHelper;

import org.json.JSONObject;

public class SaveToolPhotoAction implements HSCommonWvPlugin.HSPluginAction {

    public static SaveToolPhotoAction INSTANCE = new SaveToolPhotoAction();

    @Override
    public boolean execute(String params, WVCallBackContext callback) {

        try {
            JSONObject obj = new JSONObject(params);
            String data = obj.optString("data");
            // Empty data or no current activity means no dialog is shown. The callback is never
            // invoked on any path.
            if (!TextUtils.isEmpty(data)) {
                Activity activity = ActivityHelper.getCurrentActivity();
                if (null != activity) {
                    new DownloadDesignDialog(activity, data).show();
                }
            }
        } catch (Exception e) {
            // Malformed JSON is printed and swallowed, and the method still returns true.
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public String actionName() {
        return "saveToolPhoto";
    }
}
