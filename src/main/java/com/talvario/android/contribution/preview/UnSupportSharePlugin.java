/*
 * Answers every bridge action, whatever its name or params, with a toast saying the preview page
 * cannot do it, and returns false.
 */
package com.talvario.android.contribution.preview;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.talvario.utils.ToastUtils;

public class UnSupportSharePlugin extends WVApiPlugin {

    @Override
    protected boolean execute(String action, String params, WVCallBackContext callback) {
        ToastUtils.showToast(callback.i().getContext(), "对不起，预览页暂不支持该操作");
        return false;
    }
}
