/*
 * Listener for login results: trust-login success and failure, then Ali member or social login,
 * logout and registration. Every method defaults to doing nothing, so implementers override only
 * what they need.
 */
package com.talvario.designerlogin.interfaces;

public interface ILoginCallback {
    /**
     * 信任登录成功之后回调
     */
    default void onTrustLoginSuccess() {}

    /**
     * 信任登录失败之后回调
     * @param message
     * @param errorCode 如果是 10003，则表示登录被取消了
     * @param errorCodeMessage
     */
    default void onTrustLoginFailed(String message, int errorCode, String errorCodeMessage) {}

    //----------
    // 上面是信任登录的回调；下面是阿里会员或社交账号登录的回调

    default void onLoginSuccess() {}

    default void onLoginFailed() {}

    default void onLoginCancel() {}

    default void onLogout() {}


    default void onRegisterSuccess() {}
}
