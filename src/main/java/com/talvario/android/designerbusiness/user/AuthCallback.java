/*
 * Reports the outcome of CustomAuthApi.startAuth; UserOpManager answers onFailure by calling
 * cancelAuth.
 */
package com.talvario.android.designerbusiness.user;

public interface AuthCallback {
    /**
     * 授权成功
     */
    void onSuccess();

    /**
     * 用户取消授权
     */
    void onFailure();


}
