package com.taobao.android.sso.v2.launch;

import android.app.Activity;
import android.content.Context;

import com.taobao.android.sso.v2.launch.model.ISsoRemoteParam;

/**
 * Stand-in for the single-sign-on SDK's SsoLogin (a sign-in service): signing in through another
 * installed app. No app on this machine offers the hand-off, so support is always denied and a
 * launch fails the way the SDK does when the app is missing.
 */
public class SsoLogin {

    /** No installed app answers the v2 sign-on hand-off. */
    public static boolean isSupportTBSsoV2(Context context) {
        return false;
    }

    /**
     * The hand-off needs the other app; without it the launch fails (the caller's catch shows the
     * network error).
     */
    public static void launchTao(Activity activity, ISsoRemoteParam param, String resultActivity) {
        if (activity == null || param == null) {
            throw new IllegalArgumentException("activity and param are required");
        }
        throw new IllegalStateException("no app supports the sign-on hand-off");
    }
}
