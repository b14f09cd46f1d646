/*
 * Handles the "share" action of a WindVane JS bridge call by sending a link share to WeChat.
 * execute passes only "share" to wxshare. wxshare parses the JSON parameter into WXBean and copies
 * its fields into a ShareData. It then calls WRKShareUtil.shareToWx with scene 0 or 1, chosen by
 * the bean's type. The outcome goes back through the callback's success or error.
 */
package com.talvario.designershare.share.h5;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.alibaba.fastjson.JSON;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designershare.share.util.WRKShareUtil;
import com.talvario.entry.ShareData;
import com.taobao.tao.log.TLog;

public class WXShare extends WVApiPlugin {
    /**
     * The tag uses WVApiPlugin's class name, not this class's, so log lines appear under the base
     * plugin's name.
     */
    private static final String TAG = WVApiPlugin.class.getName();

    /**
     * These two values of the bean's type field select scene 0 and scene 1 respectively.
     */
    private static final String wechat = "wechat";
    private static final String wechatFriendShip = "wechatFriendShip";

    @Override
    public boolean execute(String action, String param, WVCallBackContext context) {
        if ("share".equals(action)) {
            wxshare(param, context);
            return true;
        }
        // Any other action returns false, so this plugin does not handle it.
        return false;
    }

    private void wxshare(String params, WVCallBackContext mCallback) {
        try {
            // Without WeChat installed and supported, nothing is shared and the callback reports
            // an error.
            if (WRKShareUtil.getInstance().isWeiXinAppInstall()
                    && WRKShareUtil.getInstance().isWXAppSupportAPI()) {
                // Malformed JSON makes fastjson throw, and the catch below turns that into an
                // error callback.
                final WXBean bean = JSON.parseObject(params, WXBean.class);
                // A parse yielding null also reports an error.
                if (null != bean) {
                    final ShareData shareData = new ShareData();
                    shareData.setImageUrl(bean.getImage());
                    shareData.setLink(bean.getUrl());
                    shareData.setTitle(bean.getTitle());
                    shareData.setText(bean.getText());
                    // The share type is always "link", whatever the bean holds.
                    shareData.setType("link");
                    // A type other than the two constants shares nothing and reports an
                    // error.
                    if (wechat.equals(bean.getType())) {
                        WRKShareUtil.getInstance().shareToWx(shareData, AppGlobals.getApplication(), 0);
                    } else if (wechatFriendShip.equals(bean.getType())) {
                        WRKShareUtil.getInstance().shareToWx(shareData, AppGlobals.getApplication(), 1);
                    } else {
                        mCallback.error();
                        // Returning here skips the success call below.
                        return;
                    }
                    // Success is reported once shareToWx returns without throwing.
                    mCallback.success();
                } else {
                    mCallback.error();
                }
            } else {
                mCallback.error();
            }
        } catch (Exception e) {
            // Exceptions are logged and reported to the caller as an error.
            TLog.logd(TAG, "Exception:" + e.getMessage());
            mCallback.error();
        }
    }
}
