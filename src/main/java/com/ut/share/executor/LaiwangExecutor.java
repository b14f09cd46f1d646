/*
 * Adapts the Laiwang controller to the IShareExecutor contract. register stores the app
 * credentials in static fields, which every instance shares. isAppAvailable and share build one
 * ShareLaiwangController from those fields on first use and reuse it afterwards. With no appId
 * registered, availability is false and share answers the listener with ERR_FAIL instead of
 * sharing. The share type fixed at construction picks the reported platform and is passed through
 * to the controller.
 */
package com.ut.share.executor;

import android.content.Context;
import android.text.TextUtils;

import com.ut.share.ShareAuthListener;
import com.ut.share.SharePlatform;
import com.ut.share.ShareResponse;
import com.ut.share.data.ShareData;
import com.ut.share.sdk.ShareLaiwangController;
import com.ut.share.utils.Constants;
import com.ut.share.view.ShareListener;

import java.util.Map;

public class LaiwangExecutor implements IShareExecutor {

    // laiwang
    public static String APP_ID;
    /**
     * These are static, so register on any instance changes the credentials for all instances.
     */
    public static String SECRET_ID;
    public static String PACKAGE_NAME;
    public static String APP_NAME;

    private ShareLaiwangController mLaiwang;
    /**
     * The constructor always overwrites this default, even with null.
     */
    private Constants.LW_SHARE_TYPE lwShareType = Constants.LW_SHARE_TYPE.LW_SHARE_TYPE_SESSION;

    public LaiwangExecutor(Constants.LW_SHARE_TYPE type) {
        lwShareType = type;
    }

    @Override
    public void register(Map<String, String> info) {
        // A null map leaves earlier credentials untouched.
        if (info != null) {
            APP_ID = info.get("appId");
            SECRET_ID = info.get("secretId");
            PACKAGE_NAME = info.get("packageName");
            APP_NAME = info.get("appName");
        }
    }

    @Override
    public boolean isAppAvailable(Context context) {
        boolean result = false;
        if (TextUtils.isEmpty(APP_ID)) {

        } else {
            // The controller captures the credentials at first use; a later register does not
            // rebuild it.
            if (mLaiwang == null) {
                mLaiwang = new ShareLaiwangController(context, APP_ID, SECRET_ID, PACKAGE_NAME, APP_NAME);
            }
            result = mLaiwang.isLaiwangAvailable();
        }

        return result;
    }

    @Override
    public void authorize(Context context, ShareAuthListener listener) {

    }

    @Override
    public void share(Context context, ShareData data, ShareListener listener) {
        if (TextUtils.isEmpty(APP_ID)) {
            if (listener != null) {
                ShareResponse response = new ShareResponse();
                // Only SESSION maps to LaiwangChat; every other type, including null, reports
                // LaiwangShare.
                response.platform = lwShareType == Constants.LW_SHARE_TYPE.LW_SHARE_TYPE_SESSION ? SharePlatform.LaiwangChat : SharePlatform.LaiwangShare;
                response.errorCode = ShareResponse.ErrorCode.ERR_FAIL;
                response.data = data;
                response.errorMessage = "还未注册来往appid，无法分享到来往";
                listener.onResponse(response);
            }
        } else {
            if (mLaiwang == null) {
                mLaiwang = new ShareLaiwangController(context, APP_ID, SECRET_ID, PACKAGE_NAME, APP_NAME);
            }
            mLaiwang.share(context, data, lwShareType, listener);
        }
    }

    @Override
    public boolean supportImageShare() {
        return true;
    }

}
