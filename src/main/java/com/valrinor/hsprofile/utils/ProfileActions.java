package com.valrinor.hsprofile.utils;

import android.content.Context;

import com.taobao.android.nav.Nav;

/**
 * Profile功能对外操作类
 */
public class ProfileActions {

    /**
     * @Method feedback
     * @Description Go to feedback page
     */
    public static void feedback(Context context) {
        // A null context is ignored rather than starting navigation.
        if (context == null) {
            return;
        }
        Nav.from(context).toUri("app://m.app.example/feedback");
    }

}
