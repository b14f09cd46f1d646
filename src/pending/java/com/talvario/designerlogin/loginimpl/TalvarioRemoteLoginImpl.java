/*
 * Adapts the app's login singleton to the remote-business login interface. Requests that need a
 * session can then trigger login, check session state and read the current user.
 */
package com.talvario.designerlogin.loginimpl;

import com.talvario.designerlogin.DesignerLogin;
import com.taobao.tao.remotebusiness.login.IRemoteLogin;
import com.taobao.tao.remotebusiness.login.LoginContext;
import com.taobao.tao.remotebusiness.login.onLoginListener;

public class TalvarioRemoteLoginImpl implements IRemoteLogin {
    /**
     * One instance is reused for every getLoginContext call. Each call overwrites its fields, so
     * earlier callers see the new values.
     */
    private LoginContext loginContext = new LoginContext();
    @Override
    public void login(onLoginListener onLoginListener, boolean b) {
        // With login type "ea" it returns without logging in. The listener is never called on
        // either path, and b is passed straight to login.
        if ("ea".equals(DesignerLogin.getInstance().getLoginType())) {
            return;
        }
        DesignerLogin.getInstance().login(b);
    }

    @Override
    public boolean isSessionValid() {
        return DesignerLogin.getInstance().isSessionValid();
    }

    @Override
    public boolean isLogining() {
        return DesignerLogin.getInstance().isLogining();
    }

    @Override
    public LoginContext getLoginContext() {
        loginContext.nickname = DesignerLogin.getInstance().getNickName();
        loginContext.sid = DesignerLogin.getInstance().getSid();
        loginContext.userId = DesignerLogin.getInstance().getUserId();
        return loginContext;
    }
}
