/*
 * Forwards error and debug logs to the Protocal log adapter. This happens only when the tag and
 * message are non-empty, an adapter is registered, and the app is not in its online environment.
 */
package com.taobao.android.bifrost.util;

import android.text.TextUtils;

import com.taobao.android.bifrost.protocal.Protocal;

public class LogUtils {

    public static void e(String tag, String msg) {
        if (onCheck(tag, msg)) {
            Protocal.getLog().e(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (onCheck(tag, msg)) {
            Protocal.getLog().d(tag, msg);
        }
    }

    private static boolean onCheck(String tag, String msg) {
        return (!TextUtils.isEmpty(tag)
                && !TextUtils.isEmpty(msg)
                && Protocal.getLog() != null
                && !isOnlineEnv());
    }

    public static boolean isOnlineEnv() {
        return Protocal.getAppAdapter().isOnlineEnv();
    }
}
