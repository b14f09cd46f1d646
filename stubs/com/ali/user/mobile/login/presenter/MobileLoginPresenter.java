package com.ali.user.mobile.login.presenter;

import com.ali.user.mobile.model.LoginParam;

/** Stand-in for the sign-in SDK's mobile-number login presenter: signs in the mobile number its screen gives it (no server, so no code is checked). */
public class MobileLoginPresenter extends UserLoginPresenter {
    public MobileLoginPresenter(LoginParam loginParam) {
        super(loginParam);
    }
}
