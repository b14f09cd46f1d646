/*
 * Adapts the Wangxin controller to IShareExecutor. The appId lives in a static field set by
 * register. Availability and sharing both lazily build one ShareWangxinController and reuse it.
 * With no appId, share reports ERR_FAIL instead of sharing.
 */
package com.ut.share.executor;

import android.content.Context;
import android.text.TextUtils;

import com.ut.share.ShareAuthListener;
import com.ut.share.SharePlatform;
import com.ut.share.ShareResponse;
import com.ut.share.data.ShareData;
import com.ut.share.sdk.ShareWangxinController;
import com.ut.share.view.ShareListener;

import java.util.Map;

public class WangxinExecutor implements IShareExecutor {
    
    public static String APP_ID;

    private ShareWangxinController mWangxin;
    
    @Override
    public void register(Map<String, String> info) {
        // Unlike the Laiwang executor, this reads info without a null check, so the map must not
        // be null.
        APP_ID = info.get("appId");
    }

    @Override
    public void authorize(Context context, ShareAuthListener listener) {

    }

    @Override
    public void share(Context context, ShareData data, ShareListener listener) {
        if (TextUtils.isEmpty(APP_ID)) {
            if (listener != null) {
                ShareResponse response = new ShareResponse();
                response.platform = SharePlatform.Wangxin;
                response.errorCode = ShareResponse.ErrorCode.ERR_FAIL;
                response.data = data;
                response.errorMessage = "还未注册旺信appId，无法分享到旺信";
                listener.onResponse(response);
            }
        } else {
            if (mWangxin == null) {
                // Built once with the appId current at that moment; a later register does not
                // replace it.
                mWangxin = new ShareWangxinController(context, APP_ID);
            }
            mWangxin.share(context, data, listener);
        }
    }

    @Override
    public boolean isAppAvailable(Context context) {
        boolean result = false;
        if (TextUtils.isEmpty(APP_ID)) {

        } else {
            if (mWangxin == null) {
                mWangxin = new ShareWangxinController(context, APP_ID);
            }
            // Returns false without an appId, or if the controller reports the app missing or
            // unsupported.
            result = mWangxin.isWWAppAvaliable();
        }
        return result;
    }

    @Override
    public boolean supportImageShare() {
        return true;
    }

}
