/*
 * Shares either a link or an image. A type of "link" hands the url to shareLink tagged "AIShared".
 * Any other type saves the url's image to the album behind a loading dialog, then offers the
 * resulting Uri through the system share chooser in doSysShare.
 */
package com.valrinor.hstoolv2.js;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;

import com.allemex.businessimpl.common.js.HSCommonWvPlugin;
import com.allemex.businessimpl.common.utils.ImageExUtils;
import com.allemex.businessimpl.widget.HSLoadingDialog;
import com.valrinor.hsdesigncore.utils.HSShareUtils;
import com.talvario.base.utils.ActivityHelper;

import org.json.JSONObject;

public class WakeShareOperationAction implements HSCommonWvPlugin.HSPluginAction {

    public static WakeShareOperationAction INSTANCE = new WakeShareOperationAction();

    @Override
    public boolean execute(String params, WVCallBackContext callback) {
        try {
            JSONObject obj = new JSONObject(params);
            String url = obj.optString("url");
            String type = obj.optString("type");
            // A missing or unrecognised type, which optString returns as an empty string, takes
            // the image branch.
            if ("link".equals(type)) {
                //分享到第三方渠道
                HSShareUtils.shareLink("AIShared", url, null);
            } else {
                // An empty url skips saving, so the loading dialog is never shown.
                if (!TextUtils.isEmpty(url)) {
                    HSLoadingDialog.show();
                    ImageExUtils.saveImageToAlbum(url, uri -> {
                        // The dialog is hidden before the null check, so it closes whether or not
                        // a Uri came back.
                        HSLoadingDialog.hide();
                        if (null != uri) {
                            doSysShare(uri);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Builds an ACTION_SEND intent for an image stream and wraps it in a chooser titled "Share".
     * The chooser is launched only when a current activity exists.
     */
    public final void doSysShare(Uri uri) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.addCategory("android.intent.category.DEFAULT");
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the receiving app read the content Uri produced by the album save.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(share, "Share");
        Activity activity = ActivityHelper.getCurrentActivity();
        if (null != activity) {
            activity.startActivity(chooser);
        }
    }

    @Override
    public String actionName() {
        return "wakeShareOperation";
    }
}
