/*
 * Authorization backend set on UserOpManager, which starts it after login and calls cancelAuth
 * when its callback reports failure.
 */
package com.talvario.android.designerbusiness.user;

public interface CustomAuthApi {
    /**
     * 判断是否授权
     */
    boolean isAuthorized();

    /**
     * 开始授权
     */
    void startAuth(AuthCallback authCallback);

    /**
     * 提示用户已取消授权
     */
    void cancelAuth();
}
