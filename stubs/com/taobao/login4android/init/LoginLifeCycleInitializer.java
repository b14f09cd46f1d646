package com.taobao.login4android.init;

import android.app.Application;

import com.taobao.login4android.session.SessionManager;

import java.util.HashMap;

/** Stand-in for the sign-in SDK's start-up task LoginLifeCycleInitializer: loads the kept session (nothing signed in at the first start). */
public class LoginLifeCycleInitializer {
    public void init(Application application, HashMap<String, Object> params) {
        if (application != null) {
            SessionManager.getInstance(application);
        }
    }
}
