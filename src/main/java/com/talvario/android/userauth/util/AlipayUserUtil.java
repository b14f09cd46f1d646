/*
 * Null-safe readers for two UserProInfoBean fields: one reports whether alipayState equals 2, the
 * other returns alipayUserType, or -1 when the bean or the field is null.
 */
package com.talvario.android.userauth.util;

import com.talvario.android.userauth.bean.UserProInfoBean;

/**
 * Description: 支付宝用户的工具类
 */
public class AlipayUserUtil {


    /**
     * 是否支付宝实名认证过
     */
    public static boolean isAlipayAuthed(UserProInfoBean userProInfo) {
        boolean authed = false;
        if (userProInfo != null && userProInfo.alipayState != null) {
            // Only the exact value 2 counts; any other state gives false, as null does.
            authed = (userProInfo.alipayState == 2);
        }
        return authed;
    }

    /**
     * 支付宝用户类型，没有则返回-1
     */
    public static int getAlipayUserType(UserProInfoBean userProInfo) {
        if (userProInfo != null && userProInfo.alipayUserType != null) {
            return userProInfo.alipayUserType;
        }
        return -1;
    }
}
