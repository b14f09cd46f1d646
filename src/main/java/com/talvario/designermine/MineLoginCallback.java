/*
 * Relays login events for the Mine screen. A successful trust login starts user authorization
 * through DesignerUserAuthManager, and every other event goes to LoginCallbackNotifier with this
 * callback as its source.
 */
package com.talvario.designermine;

import com.talvario.android.userauth.DesignerUserAuthManager;
import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.talvario.designerlogin.interfaces.LoginCallbackNotifier;

class MineLoginCallback implements ILoginCallback {


    final MineFragment mineFragment;


    MineLoginCallback(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onTrustLoginSuccess() {
        // This is the only event that triggers authorization instead of a notifier broadcast.
        DesignerUserAuthManager.doUserAuth();
    }

    @Override
    public void onLoginCancel() {
        LoginCallbackNotifier.notifyLoginCancel(this);
    }

    @Override
    public void onLoginFailed() {
        LoginCallbackNotifier.notifyLoginFailed(this);
    }

    @Override
    public void onLoginSuccess() {
        LoginCallbackNotifier.notifyLoginSuccess(this);
    }

    @Override
    public void onLogout() {
        LoginCallbackNotifier.notifyLogout(this);
    }

    @Override
    public void onRegisterSuccess() {
        LoginCallbackNotifier.notifyRegisterSuccess(this);
    }

    @Override
    public void onTrustLoginFailed(String authcode, int loginFrom, String failedReason) {
        // Passes the auth code, login source and failure reason on unchanged, alongside this
        // callback.
        LoginCallbackNotifier.notifyTrustLoginFailed(this, authcode, loginFrom, failedReason);
    }

}
