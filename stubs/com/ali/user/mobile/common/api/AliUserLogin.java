package com.ali.user.mobile.common.api;

/** Stand-in for the sign-in SDK's AliUserLogin: keeps the app's login-screen appearance choices. */
public class AliUserLogin {
    private static volatile LoginApprearanceExtensions extensions;

    public static void setLoginAppreanceExtions(LoginApprearanceExtensions ext) {
        extensions = ext;
    }

    public static LoginApprearanceExtensions getAppreanceExtentions() {
        return extensions;
    }
}
