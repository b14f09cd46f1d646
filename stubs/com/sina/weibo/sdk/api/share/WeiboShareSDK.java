/**
 * Stand-in for the Weibo SDK's WeiboShareSDK. The handle it makes looks the Weibo client up among
 * the installed packages; with none installed (as here), nothing can be posted.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public final class WeiboShareSDK {

    private static final String WEIBO_PACKAGE = "com.sina.weibo";

    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new Api(context.getApplicationContext(), appKey);
    }

    private static final class Api implements IWeiboShareAPI {
        private final Context context;
        private final String appKey;

        Api(Context context, String appKey) {
            this.context = context;
            this.appKey = appKey;
        }

        @Override
        public boolean registerApp() {
            return appKey != null && isWeiboAppInstalled();
        }

        @Override
        public boolean isWeiboAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean isWeiboAppSupportAPI() {
            return isWeiboAppInstalled();
        }

        @Override
        public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
            // the client that would take the post is not reachable from a stand-in
            return false;
        }
    }
}
