/*
 * Listener interface whose single method receives the account's authentication status after it has
 * changed.
 */
package com.talvario.android.userauth.interfaces;

import com.talvario.android.userauth.bean.UserAuthStatus;

public interface IUserAuthCallBack {
    /**
     * 返回变化后的账号认证状态
     * @param status 认证状态对象
     */
    void onAuthStatusChanged(UserAuthStatus status);
}
