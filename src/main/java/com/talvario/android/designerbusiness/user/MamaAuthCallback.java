/*
 * Reports the result of startMamaAuth; UserOpManager passes the error message on to
 * showMamaAuthError.
 */
package com.talvario.android.designerbusiness.user;

public interface MamaAuthCallback {
    /**
     * 妈妈设计师授权成功
     */
    void onSuccess();

    /**
     * 妈妈设计师授权失败
     */
    void onError(String errorMsg);
}
