package com.talvario.valrinor.presenters;

/**
 * Outcome of one e-mail sign-in attempt: signed in, failed, or the account still has to be
 * activated.
 */
public interface ILoginCallback {

    void onLoginSucced();

    void onLoginFailed();

    void toActive();
}
