/*
 * Bridges the mtop remote-business login hook to DesignerLogin. isSessionValid reports whether
 * trust login is enabled. login runs loginThenTrust and reports the outcome back through the mtop
 * listener. getLoginContext fills the context from the "taobao" session of the Ali member SDK.
 */
package com.talvario.designerlogin.loginimpl;

import com.ali.user.open.core.AliMemberSDK;
import com.ali.user.open.service.SessionService;
import com.ali.user.open.session.Session;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.taobao.tao.remotebusiness.login.IRemoteLogin;
import com.taobao.tao.remotebusiness.login.LoginContext;
import com.taobao.tao.remotebusiness.login.onLoginListener;

public class UccTaobaoMtopRemoteLoginImpl implements IRemoteLogin {

    @Override
    public boolean isSessionValid() {
        return DesignerLogin.getInstance().isTrustLoginEnabled();
    }

    @Override
    public void login(onLoginListener callback, boolean taobaoLogin) {
        DesignerLogin.getInstance().loginThenTrust(new ILoginCallback() {
            @Override
            public void onTrustLoginSuccess() {
                // The listener is optional; with a null listener the outcome is dropped.
                if (callback != null) {
                    callback.onLoginSuccess();
                }
            }

            @Override
            public void onTrustLoginFailed(String s, int errCode, String errDesc) {
                if (callback != null) {
                    // Error code 10003 marks a cancelled login, as ILoginCallback documents, so it
                    // becomes onLoginCancel. Every other code calls the listener's a().
                    if (errCode == 10003) {
                        callback.onLoginCancel();
                    } else {
                        callback.a();
                    }
                }
            }
        });
    }

    @Override
    public boolean isLogining() {
        return false;
    }

    @Override
    public LoginContext getLoginContext() {
        LoginContext ctx = new LoginContext();

        // A failure reaching the session service is printed and an empty context is returned. With
        // no session, the fields simply stay unset.
        try {
            Session s = AliMemberSDK.getService(SessionService.class).getSession("taobao");
            if (s != null) {
                // Copies nick, hid and sid into the context fields c, b and a respectively.
                ctx.c = s.nick;
                ctx.b = s.hid;
                ctx.a = s.sid;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ctx;
    }
}
