/*
 * Remote-business login backed by trust login through the member SDK. Login starts a trust login
 * from the current activity and maps the outcome onto the listener. The session check defers to
 * the login singleton, and the login context comes from the SDK session named "taobao".
 */
package com.talvario.designerlogin.loginimpl;

import com.ali.user.open.core.AliMemberSDK;
import com.ali.user.open.service.SessionService;
import com.ali.user.open.session.Session;
import com.ali.user.open.ucc.UccCallback;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerlogin.utils.TrustLoginHelper;
import com.taobao.tao.remotebusiness.login.IRemoteLogin;
import com.taobao.tao.remotebusiness.login.LoginContext;
import com.taobao.tao.remotebusiness.login.onLoginListener;

import java.util.Map;

public class TalvarioUccTaobaoMtopImpl implements IRemoteLogin {
    @Override
    public void login(final onLoginListener onLoginListener, boolean b) {
        // The flag b is unused, and a null listener is allowed; it just gets no callback.
        TrustLoginHelper.doTrustLogin(ActivityHelper.getCurrentActivity(), new UccCallback() {
            @Override
            public void onSuccess(String accountType, Map resultValue) {
                if (onLoginListener != null) {
                    onLoginListener.onLoginSuccess();
                }
            }

            @Override
            public void onFail(String account, int errCode, String errMsg) {
                if (onLoginListener != null) {
                    // Error code 10003 is reported as a cancel; any other code as a failure.
                    if(errCode == 10003){
                        onLoginListener.onLoginCancel();
                    }else{
                        onLoginListener.onLoginFail();
                    }
                }
            }

        });
    }

    @Override
    public boolean isSessionValid() {
        return DesignerLogin.getInstance().isTaobaoSessionValid();
    }

    @Override
    public LoginContext getLoginContext() {
        // A new context is built per call. If the service throws or no session exists, it is still
        // returned with whatever values the constructor set, so callers cannot count on filled
        // fields.
        LoginContext loginContext = new LoginContext();
        try {
            SessionService sessionService = AliMemberSDK.getService(SessionService.class);
            Session taobaoSession = sessionService.getSession("taobao");
            if (taobaoSession != null) {
                loginContext.nickname = taobaoSession.nick;
                // The session's hid supplies the user id.
                loginContext.userId = taobaoSession.hid;
                loginContext.sid = taobaoSession.sid;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return loginContext;
    }

    @Override
    public boolean isLogining() {
        // Always false, even while a trust login started by login is still running.
        return false;
    }

}
