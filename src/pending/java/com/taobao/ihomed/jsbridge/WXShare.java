/*
 * Handles the WindVane bridge action "share" so page JavaScript can share a link to WeChat.
 * execute routes it to wxshare. wxshare parses the JSON params into a WXBean and copies them into
 * a WRKShareUtil.ShareData typed "link". It then passes that data to the WRKShareUtil singleton,
 * with scene 0 for a chat or 1 for the timeline, and reports the result through the callback
 * context.
 */
package com.taobao.ihomed.jsbridge;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.alibaba.fastjson.JSON;
import com.taobao.ihomed.ScaffoldApplication;
import com.taobao.ihomed.tool.WRKShareUtil;
import com.taobao.tao.log.TLog;

/**
 * 微信分享
 */
public class WXShare extends WVApiPlugin {
    private static final String TAG = WVApiPlugin.class.getName();
    /**
     * 微信分享到聊天页
     */
    private static final String wechat = "wechat";
    /**
     * 微信分享到朋友圈
     */
    private static final String wechatFriendShip = "wechatFriendShip";
    @Override
    public boolean execute(String action, String params, WVCallBackContext callbackContext) {
        boolean result = false;
        if ("share".equals(action)) {
            wxshare(params,callbackContext);
            result = true;
        }
        return result;
    }

    /**
     *  分享的数据结构为：
     * {
            "title":"微信分享测试",
            "text":"描述内容。",
            "url":"https://weixin.qq.com/",
            "image":"url-img",
            "type":"wechat"
        }
     *
     * @param params      分享数据
     * @param callbackContext 回调对象
     */
    private void wxshare(String params, WVCallBackContext callbackContext) {
        try {
            // Both checks must pass even for a chat share. isTimelineSupported also needs the
            // installed app to report a high enough API level. If either check fails, or the
            // parsed bean is null, the callback gets neither success nor error.
            if (WRKShareUtil.getInstance().isWxInstalled() && WRKShareUtil.getInstance().isTimelineSupported()) {
                WXBean bean = JSON.parseObject(params, WXBean.class);
                if (bean != null) {
                    WRKShareUtil.ShareData data = new WRKShareUtil.ShareData();
                    data.setImageUrl(bean.getImage());
                    data.setLink(bean.getUrl());
                    data.setTitle(bean.getTitle());
                    data.setText(bean.getText());
                    //不填的话默认是分享网页链接
                    data.setType("link");
                    // Only the exact strings "wechat" and "wechatFriendShip" pick a scene. A null
                    // or other type reaches the error branch, and its return keeps success from
                    // also being sent.
                    if (wechat.equals(bean.getType())) {
                        // 0：微信好友
                        WRKShareUtil.getInstance().share(data, ScaffoldApplication.getContext(), 0);
                    } else if (wechatFriendShip.equals(bean.getType())) {
                        // 1：朋友圈
                        WRKShareUtil.getInstance().share(data, ScaffoldApplication.getContext(), 1);
                    } else {
                        callbackContext.error();
                        return;
                    }
                    // This runs only after a chat or timeline share has been sent. Parse errors and
                    // other exceptions are logged and reported to the callback as an error.
                    callbackContext.success();
                }
            }
        } catch (Exception e) {
            TLog.logd(TAG, "Exception:" + e.getMessage());
            callbackContext.error();
        }
    }
}
