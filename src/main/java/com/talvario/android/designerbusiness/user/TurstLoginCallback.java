/*
 * Reports the result of CustomLoginApi.login; UserOpManager continues only on onSuccess and does
 * nothing on onCancel.
 */
package com.talvario.android.designerbusiness.user;

public interface TurstLoginCallback {
    /**
     * 登录成功
     */
    void onSuccess();

    /**
     * 取消登录
     */
    void onCancel();
}
