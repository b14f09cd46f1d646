/*
 * Adapts the login service interface onto the static Login API and a shared
 * LoginBroadCastReceiver. The first construction registers that receiver with the application
 * context for three login actions, and later instances reuse it because the field is static.
 * Callbacks passed to addLoginCallback, login or autoLogin are stored in the receiver and hear
 * about logins when those broadcasts arrive, while the user-info getters read straight from Login.
 */
package com.ali.adapt.impl.login;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.ali.adapt.api.login.AliTaobaoLoginAdaptService;
import com.ali.adapt.api.login.AliTaobaoLoginCallback;
import com.taobao.login4android.api.Login;
import com.taobao.tao.Globals;

public class TaobaoLoginAdaptServiceImpl implements AliTaobaoLoginAdaptService {
    private static LoginBroadCastReceiver receiver;

    public TaobaoLoginAdaptServiceImpl(){
        initReceiver();
    }

    /**
     * The null check makes every later construction reuse the receiver registered first instead of
     * registering another one.
     */
    private synchronized void initReceiver(){
        if (receiver == null) {
            receiver = new LoginBroadCastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("NOTIFY_LOGIN_FAILED");
            filter.addAction("NOTIFY_LOGIN_SUCCESS");
            filter.addAction("NOTIFY_LOGOUT");
            // From API 33 (TIRAMISU) a dynamically registered receiver must declare whether it is
            // exported; RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Globals.getApplication().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                Globals.getApplication().registerReceiver(receiver, filter);
            }
        }
    }

    @Override
    public void addLoginCallback(AliTaobaoLoginCallback callback) {
        if(null != callback){
            receiver.addCallback(callback);
        }
    }

    @Override
    public void removeLoginCallback(AliTaobaoLoginCallback callback) {
        receiver.removeCallback(callback);
    }

    @Override
    public void login(AliTaobaoLoginCallback callback) {
        if(null != callback){
            receiver.addCallback(callback);
        }
    }

    @Override
    public void autoLogin(AliTaobaoLoginCallback callback, boolean forceLogin) {
        if(null != callback){
            receiver.addCallback(callback);
        }
        // A login is started only when the current session is invalid; forceLogin is handed to
        // Login.login, and the callback learns the outcome through the receiver's broadcasts.
        if(!Login.checkSessionValid()){
            Login.login(forceLogin);
        }
    }

    @Override
    public void logout(Context context) {

    }

    @Override
    public String getUserId() {
        return Login.getUserId();
    }

    @Override
    public String getUserName() {
        return Login.getUserName();
    }

    @Override
    public String getEcode() {
        return Login.getEcode();
    }

    @Override
    public String getNick() {
        return Login.getNick();
    }

    @Override
    public String getSid() {
        return Login.getSid();
    }


}
