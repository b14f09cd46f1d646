/*
 * Forwards login broadcasts to a listener: a login success passes the held object, but only once
 * until setObj or a logout resets the flag, while every logout passes null.
 */
package com.taobao.homeai.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.taobao.login4android.broadcast.LoginAction;

/**
 * <P>
 * 功能：登录回调监听
 * </p>
 */
public class LoginEvent<T> extends BroadcastReceiver {

    private LoginEventListener listener;
    private T obj;
    /**
     * Set on login success and cleared by setObj or a logout, so a new object or a new login starts
     * a fresh notification.
     */
    private boolean isHasNotify = false;

    public LoginEvent(LoginEventListener listener, T obj) {
        this.listener = listener;
        this.obj = obj;
    }

    public void setObj(T obj) {
        isHasNotify = false;
        this.obj = obj;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null) {
            return;
        }
        if (TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        // Enum valueOf throws IllegalArgumentException for any action string that is not a
        // LoginAction constant name.
        LoginAction action = LoginAction.valueOf(intent.getAction());

        // A repeated success broadcast without an intervening reset is ignored.
        if (action == LoginAction.NOTIFY_LOGIN_SUCCESS && !isHasNotify) {
            isHasNotify = true;
            listener.onLoginEvent(obj);
        } else if (action == LoginAction.NOTIFY_LOGOUT) {
            // Logout notifies on every broadcast, even repeated ones.
            isHasNotify = false;
            listener.onLoginEvent(null);
        }
    }

    public interface LoginEventListener<T> {
        void onLoginEvent(T t);
    }
}
