/*
 * Shares to WeChat in one of two modes chosen by useSdk. SDK mode, the default, needs a registered
 * appId and hands the whole ShareData to the controller. Non-SDK mode needs a local image file and
 * sends the image plus a text line through shareFriends or shareTimeline. The one cached
 * controller is rebuilt whenever its isUseWeixinSDK flag no longer matches the current mode. Each
 * failure is reported to the listener as ERR_FAIL with the platform derived from the share type.
 */
package com.ut.share.executor;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ut.share.ShareAuthListener;
import com.ut.share.SharePlatform;
import com.ut.share.ShareResponse;
import com.ut.share.data.ShareData;
import com.ut.share.sdk.ShareWeixinController;
import com.ut.share.utils.Constants;
import com.ut.share.view.ShareListener;

import java.util.Map;

public class WeixinExecutor implements IShareExecutor {

    // weixin
    public static String APP_ID;

    private ShareWeixinController mWeixin;
    /**
     * Toggled by useSDK; it decides which controller constructor is used and which share path
     * runs.
     */
    private boolean useSdk = true;
    private Constants.WEIXIN_SHARE_TYPE wxShareType = Constants.WEIXIN_SHARE_TYPE.WX_SHARE_TYPE_SESSION;

    public WeixinExecutor(Constants.WEIXIN_SHARE_TYPE type) {
        wxShareType = type;
    }
    
    /**
     * Null until isAppAvailable or share has built a controller.
     */
    public ShareWeixinController getWeixin () {
        return mWeixin;
    }

    @Override
    public void register(Map<String, String> info) {
        APP_ID = info.get("appId");
    }

    @Override
    public boolean isAppAvailable(Context context) {
        boolean result = false;
        // The controller made here is kept; share replaces it later if its SDK mode differs from
        // useSdk at that time.
        if (mWeixin == null) {
            if (useSdk) {
                mWeixin = new ShareWeixinController(context, APP_ID);
            } else {
                mWeixin = new ShareWeixinController(context);
            }
        }

        result = mWeixin.isInstallWechat();
        return result;
    }

    @Override
    public void authorize(Context context, ShareAuthListener listener) {
    }

    @Override
    public void share(Context context, ShareData data, ShareListener listener) {
        // An appId is required only in SDK mode; non-SDK mode proceeds without one.
        if (useSdk && TextUtils.isEmpty(APP_ID)) {
            if (listener != null) {
                ShareResponse response = new ShareResponse();
                response.platform = wxShareType == Constants.WEIXIN_SHARE_TYPE.WX_SHARE_TYPE_SESSION ? SharePlatform.Weixin : SharePlatform.WeixinPengyouquan;
                response.errorCode = ShareResponse.ErrorCode.ERR_FAIL;
                response.data = data;
                response.errorMessage = "还未注册微信appid，无法分享到微信";
                listener.onResponse(response);
            }
        } else {
            // Null data is answered through callback, which quietly drops the response when the
            // listener is null.
            if (data == null) {
                ShareResponse response = new ShareResponse();
                response.platform = wxShareType == Constants.WEIXIN_SHARE_TYPE.WX_SHARE_TYPE_SESSION ? SharePlatform.Weixin : SharePlatform.WeixinPengyouquan;
                response.errorCode = ShareResponse.ErrorCode.ERR_FAIL;
                response.data = data;
                response.errorMessage = "sharedata 为空，无法分享！";
                callback(listener, response);
                return;
            }

            if (useSdk) {
                // Rebuilding on a mode mismatch keeps an earlier non-SDK controller from serving
                // an SDK share.
                if (mWeixin == null || !mWeixin.isUseWeixinSDK()) {
                    mWeixin = new ShareWeixinController(context, APP_ID);
                }

                mWeixin.share(context, data, wxShareType, listener);

            } else {
                if (mWeixin == null || mWeixin.isUseWeixinSDK()) {
                    mWeixin = new ShareWeixinController(context);
                }

                Uri uri = null;
                if (!TextUtils.isEmpty(data.getImagePath())) {// 如果imagepath不为空，则先使用imagepath
                    uri = Uri.parse("file://" + data.getImagePath());
                } else if (!TextUtils.isEmpty(data.getImageUrl())) {
                    // TODO 有了文件异步载入后，下载好后转换成iamgepath再进行分享
                }

                if (uri == null) {
                    ShareResponse response = new ShareResponse();
                    response.platform = wxShareType == Constants.WEIXIN_SHARE_TYPE.WX_SHARE_TYPE_SESSION ? SharePlatform.Weixin : SharePlatform.WeixinPengyouquan;
                    response.errorCode = ShareResponse.ErrorCode.ERR_FAIL;
                    response.data = data;
                    response.errorMessage = "微信分享要求必须有图片，没有图片资源，无法分享到微信";
                    callback(listener, response);
                } else {
                    // The shared text is text, a space, then link: "Hi" and "L" give "Hi L";
                    // StringBuilder writes a null part as "null".
                    StringBuilder content = new StringBuilder();
                    content.append(data.getText());
                    content.append(" ");
                    content.append(data.getLink());

                    // A type other than SESSION or TIMELINE sends nothing and gives the listener
                    // no response.
                    if (wxShareType == Constants.WEIXIN_SHARE_TYPE.WX_SHARE_TYPE_SESSION) {
                        mWeixin.shareFriends(uri, content.toString());
                    } else if (wxShareType == Constants.WEIXIN_SHARE_TYPE.WX_SHARE_TYPE_TIMELINE) {
                        mWeixin.shareTimeline(uri, content.toString());
                    }
                }
            }
        }
    }

    private void callback(ShareListener listener, ShareResponse response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public boolean supportImageShare() {
        return true;
    }

    /**
     * Takes effect on the next share, which swaps the controller if its mode no longer matches.
     */
    public void useSDK(boolean useSdk) {
        this.useSdk = useSdk;
    }
}
