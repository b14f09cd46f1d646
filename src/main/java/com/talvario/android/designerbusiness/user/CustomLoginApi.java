/*
 * Login backend set on UserOpManager; every login-gated action first checks isLoggedIn, and calls
 * login otherwise.
 */
package com.talvario.android.designerbusiness.user;

public interface CustomLoginApi {
    /**
     * 是否登录
     */
    boolean isLoggedIn();

    /**
     * 登录
     */
    void login(TurstLoginCallback turstLoginCallback);
}
