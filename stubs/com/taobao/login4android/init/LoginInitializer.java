package com.taobao.login4android.init;

import android.app.Application;

import com.taobao.login4android.api.Login;

import java.util.HashMap;

/** Stand-in for the sign-in SDK's start-up task LoginInitializer: sets up Login with the kept session (nothing signed in at the first start). */
public class LoginInitializer {
    public void init(Application application, HashMap<String, Object> params) {
        if (application != null && Login.session == null) {
            Login.init(application, null, null, null, null);
        }
    }
}
