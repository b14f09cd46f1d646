/*
 * Base class for filtered login callbacks. Subclasses decide through shouldDispatch, which is
 * checked again on every event, whether the wrapped delegate sees that event. The delegate is
 * fixed at construction and exposed through getDelegate, so owners can match a wrapper back to the
 * callback they registered.
 */
package com.talvario.android.designerbusiness.login.callback;

import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.talvario.designerlogin.interfaces.LoginCallbackNotifier;

/**
 * Forwards login events to the delegate only while {@link #shouldDispatch()} holds.
 */
public abstract class WrappedLoginCallback implements ILoginCallback {

    /**
     * Set once by the constructor; a null delegate would throw a NullPointerException on the first
     * dispatched event.
     */
    private ILoginCallback delegate;

    public WrappedLoginCallback(ILoginCallback delegate) {
        this.delegate = delegate;
    }

    public ILoginCallback getDelegate() {
        return delegate;
    }

    public abstract boolean shouldDispatch();

    @Override
    public void onLoginCancel() {
        if (shouldDispatch()) {
            delegate.onLoginCancel();
        }
    }

    @Override
    public void onLoginFailed() {
        if (shouldDispatch()) {
            delegate.onLoginFailed();
        }
    }

    @Override
    public void onLoginSuccess() {
        if (shouldDispatch()) {
            delegate.onLoginSuccess();
        }
    }

    @Override
    public void onLogout() {
        if (shouldDispatch()) {
            delegate.onLogout();
        }
    }

    @Override
    public void onRegisterSuccess() {
        if (shouldDispatch()) {
            delegate.onRegisterSuccess();
        }
    }

    @Override
    public void onTrustLoginSuccess() {
        if (shouldDispatch()) {
            delegate.onTrustLoginSuccess();
        }
    }

    /**
     * Not filtered by shouldDispatch and not sent to the delegate; the failure goes to
     * LoginCallbackNotifier with this wrapper as the source.
     */
    @Override
    public void onTrustLoginFailed(String authCode, int code, String msg) {
        LoginCallbackNotifier.notifyTrustLoginFailed(this, authCode, code, msg);
    }
}
