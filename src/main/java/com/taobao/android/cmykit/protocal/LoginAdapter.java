/*
 * Forwards the protocol layer's login calls to the app's login singleton, the
 * identity-verification helper and the login broadcast helper. Receiver registration uses the
 * shared Application.
 */
package com.taobao.android.cmykit.protocal;

import android.content.BroadcastReceiver;

import com.taobao.android.bifrost.protocal.core.ILoginAdapter;
import com.taobao.android.bifrost.protocal.core.VerifyListener;
import com.taobao.homeai.AppGlobals;
import com.taobao.homeai.beans.impl.IHomeLogin;
import com.taobao.homeai.utils.IdentityVerify;
import com.taobao.login4android.broadcast.LoginBroadcastHelper;

public class LoginAdapter implements ILoginAdapter {

    /**
     * Holds the most recent wrapper built by fouceVerify, keeping it referenced for as long as the
     * adapter lives; each call replaces it.
     */
    private IdentityVerify.VerifyListener identityVerifyListener;

    @Override
    public String getUserId() {
        return IHomeLogin.instance().getUserId();
    }

    @Override
    public boolean isIdentityVerify() {
        return IdentityVerify.getInstance().checkHasVerify();
    }

    @Override
    public void fouceVerify(final VerifyListener verifyListener) {
        // Wraps the protocol-layer listener in the helper's own listener type, forwarding success
        // and failure with the result text unchanged.
        identityVerifyListener = new IdentityVerify.VerifyListener() {
            @Override
            public void success() {
                verifyListener.success();
            }
            @Override
            public void faile(String result) {
                verifyListener.faile(result);
            }
        };
        IdentityVerify.getInstance().fouceVerify(identityVerifyListener);
    }

    @Override
    public boolean login() {
        // Passes true to the login call and hands back the returned boolean as is.
        return IHomeLogin.instance().login(true);
    }

    @Override
    public void registerLoginReceiver(BroadcastReceiver receiver) {
        LoginBroadcastHelper.registerLoginReceiver(AppGlobals.getApplication(),receiver);
    }

    @Override
    public void unregisterLoginReceiver(BroadcastReceiver receiver) {
        LoginBroadcastHelper.unregisterLoginReceiver(AppGlobals.getApplication(),receiver);
    }
}
