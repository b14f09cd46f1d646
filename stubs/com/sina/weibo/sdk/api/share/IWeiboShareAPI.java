/** Stand-in for the Weibo SDK's IWeiboShareAPI: the app's handle on the Weibo client. */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

public interface IWeiboShareAPI {
    boolean registerApp();

    boolean isWeiboAppInstalled();

    boolean isWeiboAppSupportAPI();

    /** Hands the post to the Weibo client; false when it could not be handed over. */
    boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);
}
