/*
 * Second authorization backend used by UserOpManager.runAfterAllAuth after designer authorization;
 * errors from startMamaAuth are passed back to showMamaAuthError.
 */
package com.talvario.android.designerbusiness.user;

public interface CustomeMamaAuthApi {
    /**
     *判断是否授权
     */
    boolean isMamaAuthorized();

    /**
     *妈妈授权
     */
    void startMamaAuth(MamaAuthCallback mamaAuthCallback);

    /**
     * 提示妈妈授权错误
     */
    void showMamaAuthError(String errorMsg);

}
