/*
 * Extends the WindVane screen-capture bridge so that a capture saved to the album first asks for
 * external storage write permission. The JSON parameter decides the path: without album saving the
 * parent capture runs directly; otherwise the parent capture runs only after the permission is
 * granted, and a denial reports NO_PERMISSION to the JavaScript callback.
 */
package com.taobao.homeai.jsbridge;

import android.Manifest;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.api.WVScreen;

import com.taobao.homeai.browser.utils.WVErrorResult;
import com.taobao.homeai.permission.PermissionUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LTScreen extends WVScreen {

    @Override
    public void capture(final WVCallBackContext callback, final String param) {
        boolean saveToAlbum = false;
        try {
            JSONObject jsonObject = new JSONObject(param);
            // Any inAlbum value other than the exact string "false" turns album saving on, so
            // "true" or "1" both count. A missing key defaults to "false", and unparsable JSON
            // leaves saving off.
            String inAlbum = jsonObject.optString("inAlbum", "false");
            if (!"false".equals(inAlbum)) {
                saveToAlbum = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!saveToAlbum) {
            super.capture(callback, param);
        } else {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // The parent capture is deferred into the granted task, so nothing is written until
            // the user grants access, and the rationale text is shown when asking.
            PermissionUtil.buildPermissionTask(mContext, permissions)
                    .setRationalStr("当您存储图片时需要系统授权相册读取权限")
                    .setTaskOnPermissionGranted(new Runnable() {
                        @Override public void run() {
                            LTScreen.super.capture(callback, param);
                        }
                    })
                    .setTaskOnPermissionDenied(new Runnable() {
                        @Override public void run() {
                            callback.error(new WVErrorResult("NO_PERMISSION"));
                        }
                    })
                    .execute();
        }
    }
}
