/*
 * Lets a callback override only the login events it needs, because each ILoginCallback event here
 * has an empty default body.
 */
package com.talvario.hsloginapi.ext;

import com.talvario.hsloginapi.ILoginCallback;

/**
 * 登录状态回调（简单版）
 */
public interface SimpleLoginCallback extends ILoginCallback {

    @Override
    default void onRegisterSuccess() { }

    @Override
    default void onLoginSuccess() { }

    @Override
    default void onLoginFailed() { }

    @Override
    default void onLoginCancel() { }

    @Override
    default void onLogout() { }
}
