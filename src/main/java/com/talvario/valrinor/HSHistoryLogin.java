/*
 * Keeps the most recent sign-in details in the local key-value store named hs_history_login. It
 * holds a free-form user-info string, plus the login type, account and password of the last login.
 * The writers and readers share the same store name and key strings, so each getter returns what
 * the matching update method last stored. The password is encrypted with AESUtils on write and
 * decrypted on read.
 */
package com.talvario.valrinor;

import com.talvario.base.KV;
import com.ta.utdid2.android.utils.AESUtils;

/**
 * 这里保存用户过去的登陆历史信息.
 * <p>
 * 数据保持在本地,不上云端.
 *
 */
public class HSHistoryLogin {
    /**
     * 设置用户最新登陆状态详情
     *
     * @param userInfo 用户登陆历史信息
     */
    public static void updateHistoryLoginUserInfo(String userInfo) {
        KV.getInstance("hs_history_login").putString("history_login_user_info", userInfo);
    }

    /**
     * 保存最后一次登陆的方式及相关用户信息,密码加密后保存
     *
     * @param loginType 登陆方式
     * @param loginAccount 登陆账号
     * @param loginPassWord 登陆密码,可能为null
     */
    public static void updateLoginInfo(String loginType, String loginAccount, String loginPassWord) {
        KV.getInstance("hs_history_login").putString("history_login_type", loginType);
        KV.getInstance("hs_history_login").putString("history_login_email", loginAccount);
        // A null password is stored as null and never reaches encrypt, so the clear path passes
        // null straight through.
        KV.getInstance("hs_history_login").putString("history_login_password", loginPassWord != null ? AESUtils.encrypt(loginPassWord) : null);
    }

    /**
     * 清除用户的登陆历史信息
     */
    public static void clearHistoryLoginInfo() {
        // Clearing writes null into all four keys through the two setters rather than deleting
        // them.
        updateHistoryLoginUserInfo(null);
        updateLoginInfo(null, null, null);
    }

    /**
     * 获取用户的登陆历史信息,用于默认展现
     *
     * @return 从来没有登陆记录时为null
     */
    public static String getHistoryLoginInfo() {
        return KV.getInstance("hs_history_login").getString("history_login_user_info", null);
    }

    public static String getHistoryLoginType() {
        return KV.getInstance("hs_history_login").getString("history_login_type", null);
    }

    /**
     * 获取用户的登陆历史账号
     */
    public static String getHistoryLoginEmail() {
        return KV.getInstance("hs_history_login").getString("history_login_email", null);
    }

    /**
     * 获取用户的登陆历史密码(解密后)
     */
    public static String getHistoryLoginPwd() {
        String historyLoginPassword = KV.getInstance("hs_history_login").getString("history_login_password", null);
        return AESUtils.decrypt(historyLoginPassword);
    }
}
