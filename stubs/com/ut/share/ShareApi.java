/**
 * Stand-in for the share SDK's ShareApi: shares to other apps' channels. No such app is on this
 * machine, so no channel can share and a share answers with a failure.
 */
package com.ut.share;

import android.app.Activity;
import android.content.Context;

import com.ut.share.data.ShareData;
import com.ut.share.inter.ShareListener;

public class ShareApi {
    private static final ShareApi INSTANCE = new ShareApi();

    public static ShareApi getInstance() { return INSTANCE; }

    private com.taobao.share.shorturl.TBShareShortenURLService shortenAdapter;

    /** Sets the service that shortens the links shared. */
    public void registerShortenAdapter(com.taobao.share.shorturl.TBShareShortenURLService adapter) {
        this.shortenAdapter = adapter;
    }

    /** Whether the platform's app can take a share: none is installed here. */
    public boolean canShare(Context context, SharePlatform platform) {
        return false;
    }

    /** Without the platform's app the share fails at once, told to the listener. */
    public void share(Activity activity, SharePlatform platform, ShareData data, boolean fromPanel, ShareListener listener) {
        if (listener == null) {
            return;
        }
        ShareResponse response = new ShareResponse();
        response.platform = platform;
        response.data = data;
        response.errorCode = ShareResponse.ErrorCode.ERR_FAIL;
        response.errorMessage = "no app for " + platform;
        listener.onResponse(response);
    }
}
