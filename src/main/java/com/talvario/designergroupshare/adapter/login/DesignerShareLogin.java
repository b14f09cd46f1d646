/*
 * Bridges the share SDK's login interface to the app's own DesignerLogin singleton through a
 * singleton adapter. Session checks, the login call and the user fields are forwarded unchanged.
 * Login broadcast receivers are registered and unregistered against the application from
 * AppGlobals.
 */
package com.talvario.designergroupshare.adapter.login;

import android.content.BroadcastReceiver;

import com.talvario.appinfo.AppGlobals;
import com.talvario.designerlogin.DesignerLogin;
import com.taobao.login4android.broadcast.LoginBroadcastHelper;
import com.taobao.share.multiapp.inter.ILogin;

/**
 * 替换登录相关信息
 */
public class DesignerShareLogin implements ILogin {

    private DesignerShareLogin() {
    }

    public static DesignerShareLogin getInstance() {
        return DesignerShareLogin.InstanceHolder.INSTANCE;
    }

    public static class InstanceHolder {
        public static final DesignerShareLogin INSTANCE = new DesignerShareLogin();
    }

    @Override
    public boolean checkSessionValid() {
        // The result comes straight from DesignerLogin.
        return DesignerLogin.getInstance().isSessionValid();
    }

    @Override
    public void login(boolean b) {
        // The boolean flag is passed through unchanged. Its meaning is decided inside
        // DesignerLogin.login.
        DesignerLogin.getInstance().login(b);
    }

    @Override
    public String getUserId() {
        // Each getter fetches the value from DesignerLogin at call time, so changes to the session
        // show up without caching here.
        return DesignerLogin.getInstance().getUserId();
    }

    @Override
    public String getNick() {
        return DesignerLogin.getInstance().getNick();
    }

    @Override
    public String getHeadPicLink() {
        return DesignerLogin.getInstance().getHeadPicLink();
    }

    @Override
    public String getSid() {
        return DesignerLogin.getInstance().getSid();
    }

    @Override
    public void registerLoginReceiver(BroadcastReceiver broadcastReceiver) {
        // Registration uses the application rather than an activity. The receiver therefore stays
        // registered until the unregister method is called with the same receiver.
        LoginBroadcastHelper.registerLoginReceiver(AppGlobals.getApplication(), broadcastReceiver);
    }

    @Override
    public void unregisterLoginReceiver(BroadcastReceiver broadcastReceiver) {
        // This must receive the same receiver instance that was registered, because both calls go
        // through the same application.
        LoginBroadcastHelper.unregisterLoginReceiver(AppGlobals.getApplication(), broadcastReceiver);
    }
}
