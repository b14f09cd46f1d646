/*
 * Adapts the app's DesignerLogin to the share library's ILogin contract as a singleton. The login
 * trigger b and each session getter (validity, head picture link, nick, sid, user id) forward to
 * DesignerLogin.getInstance() on every call, so no value is stored here. c and a register and
 * unregister a login BroadcastReceiver against the application from AppGlobals; unregistering
 * needs the same receiver instance that was registered.
 */
package com.talvario.designergroupshare.adapters.login;

import android.content.BroadcastReceiver;

import com.talvario.appinfo.AppGlobals;
import com.talvario.designerlogin.DesignerLogin;
import com.taobao.login4android.broadcast.LoginBroadcastHelper;
import com.taobao.share.multiapp.inter.ILogin;

public class DesignerShareLogin implements ILogin {

    public static DesignerShareLogin getInstance(){
        return LoginHolder.instance;
    }

    private static class LoginHolder{
        static final DesignerShareLogin instance = new DesignerShareLogin();
    }

    private DesignerShareLogin() {

    }

    @Override
    public void b(boolean b) {
        // The boolean goes straight to DesignerLogin.login, which defines its meaning.
        DesignerLogin.getInstance().login(b);
    }

    @Override
    public boolean checkSessionValid() {
        return DesignerLogin.getInstance().isSessionValid();
    }

    @Override
    public String getHeadPicLink() {
        return DesignerLogin.getInstance().getHeadPicLink();
    }

    @Override
    public String getNick() {
        return DesignerLogin.getInstance().getNick();
    }

    @Override
    public String getSid() {
        return DesignerLogin.getInstance().getSid();
    }

    @Override
    public String getUserId() {
        return DesignerLogin.getInstance().getUserId();
    }

    @Override
    public void c(BroadcastReceiver broadcastReceiver) {
        LoginBroadcastHelper.registerLoginReceiver(AppGlobals.getApplication(),broadcastReceiver);
    }


    @Override
    public void a(BroadcastReceiver broadcastReceiver) {
        LoginBroadcastHelper.unregisterLoginReceiver(AppGlobals.getApplication(),broadcastReceiver);
    }
}
