package com.talvario.designerbrowser.interf;

import android.app.Activity;
import android.os.Bundle;

/**
 * The login service that the browser asks about sessions and tells about login and logout pages.
 */
public interface IBrowserLogin {

    boolean isLoginUrl(String url);

    boolean isLogoutUrl(String url);

    boolean isSessionValid();

    void login(Bundle bundle);

    void logout();

    void refreshCookies();

    void registerBrowserLoginCallback(BrowserLoginCallback callback);

    void unregisterBrowserLoginCallback(BrowserLoginCallback callback);

    void trustLogin(Activity activity);

    /**
     * Told of each login result; a listener overrides only the results it cares about.
     */
    interface BrowserLoginCallback {
        default void onLoginSuccess() {
        }

        default void onLoginFailed() {
        }

        default void onLoginCancel() {
        }

        default void onLogout() {
        }
    }
}
