/*
 * Wraps the Laiwang SDK API for sharing. The constructor creates the ILWAPI from the token,
 * secret, a fixed number, the package and the app name. isLaiwangAvailable asks that API whether
 * the app is installed, turning any Throwable into false. share rejects a missing context or data
 * with ERR_FAIL. Otherwise it sends ERR_START, builds a message from ShareData and hands it to the
 * API. A static helper separately reports whether any activity resolves a given Intent.
 */
package com.ut.share.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.laiwang.sdk.message.IILWMessage;
import com.laiwang.sdk.openapi.ILWAPI;
import com.laiwang.sdk.openapi.LWAPIFactory;
import com.ut.share.SharePlatform;
import com.ut.share.ShareResponse;
import com.ut.share.data.ShareData;
import com.ut.share.utils.Constants;
import com.ut.share.view.ShareListener;

import java.util.List;

public class ShareLaiwangController {

    public final static int LAIWANG_SHARE_SDK = 0x20131023;

    public final static String LAIWANG_APK       = "http://www.laiwang.com";
    public static final String APP_ID = "YOUR_LAIWANG_APP_ID";
    public static final String SECRET_ID = "YOUR_LAIWANG_SECRET_ID";

    public static boolean isLaiwangAvailable(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();;
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // True as soon as one default-category activity can handle the intent.
        if (list.size() > 0) {
            return true;
        }

        return false;
    }

    private ILWAPI mILWAPI;
    private String mAppToken;
    private String mAppName;

    public ShareLaiwangController(Context context, String appToken, String secretId, String packageName, String appName) {
        // The same fixed number is passed again in transactData, so the two must stay in step.
        mILWAPI = LWAPIFactory.createLWAPI(context, appToken, secretId, 538181889, packageName, appName);
        mAppName = appName;
        mAppToken = appToken;
    }

    public boolean isLaiwangAvailable() {

        try {
            // A null API object counts as unavailable rather than throwing.
            if (mILWAPI != null && mILWAPI.isLWAppInstalled()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }

    public void share(Context context, ShareData data, Constants.LW_SHARE_TYPE lwShareType, ShareListener listener) {
        // This early failure leaves response.data unset, unlike the later START response.
        if (context == null || data == null) {
            if (listener != null) {
                ShareResponse response = new ShareResponse();
                response.platform = lwShareType == Constants.LW_SHARE_TYPE.LW_SHARE_TYPE_SESSION ? SharePlatform.LaiwangChat
                        : SharePlatform.LaiwangShare;
                response.errorCode = ShareResponse.ErrorCode.ERR_FAIL;
                listener.onResponse(response);
            }
            return;
        }
        
        // Only ERR_START is reported from here; no completion response is sent by this method.
        if (listener != null) {
            ShareResponse response = new ShareResponse();
            response.platform = lwShareType == Constants.LW_SHARE_TYPE.LW_SHARE_TYPE_SESSION ? SharePlatform.LaiwangChat
                    : SharePlatform.LaiwangShare;
            response.errorCode = ShareResponse.ErrorCode.ERR_START;
            response.data = data;
            listener.onResponse(response);
        }

        // SESSION sends as "SMS"; every other type, including null, sends as "DYNAMIC2".
        String mType = lwShareType == Constants.LW_SHARE_TYPE.LW_SHARE_TYPE_SESSION ? "SMS" : "DYNAMIC2";

        // Both the image path and the image URL are passed, and two message slots are left null.
        IILWMessage message = LWAPIFactory.createComMessage(data.getTitle(), data.getText(), null, data.getLink(), null, data.getImagePath(), data.getImageUrl(),
                mAppName, mType);

        message.setAppkey(mAppToken);
        message.setMessageActiviy("laiwang.share.sdk.1111");

        mILWAPI.transactData(context, message, 538181889);
    }
}
