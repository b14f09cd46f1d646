/*
 * Bridges the remote-business login interface to the DesignerLogin singleton. Session validity and
 * login-in-progress status are read straight from it. Login requests are forwarded to it unless
 * DesignerLoginBusiness reports an EA login. A single LoginContext instance is reused and refilled
 * on each query rather than rebuilt.
 */
package com.talvario.android.designerbusiness.login.impl;

import com.talvario.android.designerbusiness.login.DesignerLoginBusiness;
import com.talvario.designerlogin.DesignerLogin;
import com.taobao.tao.remotebusiness.login.IRemoteLogin;
import com.taobao.tao.remotebusiness.login.LoginContext;
import com.taobao.tao.remotebusiness.login.onLoginListener;

public class TalvarioRemoteLoginImpl implements IRemoteLogin {
    private final LoginContext loginContext = new LoginContext();

    @Override
    public LoginContext getLoginContext() {
        // Overwrites the same shared object on every call, so a caller holding an earlier result
        // sees its values change on the next query.
        loginContext.c = DesignerLogin.getInstance().getNick();
        loginContext.a = DesignerLogin.getInstance().getSid();
        loginContext.b = DesignerLogin.getInstance().getUserId();
        return loginContext;
    }

    @Override
    public boolean isLogining() {
        return DesignerLogin.getInstance().isLogining();
    }

    @Override
    public boolean isSessionValid() {
        return DesignerLogin.getInstance().isSessionValid();
    }

    @Override
    public void login(final onLoginListener onLoginListener, boolean refreshSession) {
        if (DesignerLoginBusiness.getInstance().isEaLogin()) {
            return;
        }
        DesignerLogin.getInstance().login(refreshSession);
    }
}
