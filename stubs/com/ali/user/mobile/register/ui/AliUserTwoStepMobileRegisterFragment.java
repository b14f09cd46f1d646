package com.ali.user.mobile.register.ui;

/** Stand-in for the sign-in SDK's two-step mobile registration fragment: the same as the one-step stand-in (no server). */
public class AliUserTwoStepMobileRegisterFragment extends AliUserMobileRegisterFragment {
}
