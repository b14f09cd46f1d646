/*
 * Exposes the current login session id, and treats any non-empty id as being logged in.
 */
package com.taobao.relationship.utils;

import android.text.TextUtils;

import com.taobao.login4android.api.Login;

public class SessionUtils {
    public static String getSessionId() {
        return Login.getSid();
    }

    public static boolean isLoggedIn() {
        return !(TextUtils.isEmpty(getSessionId()));
    }
}
