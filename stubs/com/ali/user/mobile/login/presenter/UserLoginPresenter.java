package com.ali.user.mobile.login.presenter;

import com.ali.user.mobile.model.LoginParam;
import com.taobao.login4android.api.Login;

/** Stand-in for the sign-in SDK's account login presenter: signs in (no server) the account its screen gives it. */
public class UserLoginPresenter {
    private LoginParam loginParam;

    public UserLoginPresenter(LoginParam loginParam) {
        this.loginParam = loginParam == null ? new LoginParam() : loginParam;
    }

    public LoginParam getLoginParam() {
        return loginParam;
    }

    /** Signs in loginParam.loginAccount; false (and a failure broadcast) when there is none. */
    public boolean login() {
        return Login.signIn(loginParam.loginAccount, null, null);
    }
}
