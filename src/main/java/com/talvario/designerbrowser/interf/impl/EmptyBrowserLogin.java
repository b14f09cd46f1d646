/*
 * Supplies a do-nothing IBrowserLogin as one shared instance: no url counts as a login or logout
 * page, and the session is never valid. Login, logout, cookie refresh and callback registration
 * all do nothing.
 */
package com.talvario.designerbrowser.interf.impl;

import android.app.Activity;
import android.os.Bundle;

import com.talvario.designerbrowser.interf.IBrowserLogin;

/**
 * The login used before the app registers one: no session, and nothing to log in to.
 */
public class EmptyBrowserLogin implements IBrowserLogin {

    private static final EmptyBrowserLogin INSTANCE = new EmptyBrowserLogin();

    public static EmptyBrowserLogin getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isLoginUrl(String url) {
        return false;
    }

    @Override
    public boolean isLogoutUrl(String url) {
        return false;
    }

    @Override
    public boolean isSessionValid() {
        // With no valid session, TBBaseImpl answers isLogin with false and refuses getUserInfo.
        return false;
    }

    @Override
    public void login(Bundle bundle) {
    }

    @Override
    public void logout() {
    }

    @Override
    public void refreshCookies() {
    }

    /**
     * The callback is not kept, so a registered BrowserLoginCallback is never told of any result.
     */
    @Override
    public void registerBrowserLoginCallback(BrowserLoginCallback callback) {
    }

    @Override
    public void unregisterBrowserLoginCallback(BrowserLoginCallback callback) {
    }

    @Override
    public void trustLogin(Activity activity) {
    }
}
