package com.talvario.hsloginapi;

/**
 * Told by HSLogin of every sign-in and sign-out of the process.
 */
public interface ILoginStateChangeListener {

    void onLoginSucceed();

    void onLogout();
}
