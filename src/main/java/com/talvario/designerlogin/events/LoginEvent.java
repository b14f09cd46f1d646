/*
 * Forwards login broadcasts to a listener: login success passes the held object and records that a
 * notification happened, logout passes null, and other actions do nothing.
 */
package com.talvario.designerlogin.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.taobao.login4android.broadcast.LoginAction;

/**
 * 登录事件消息接收
 */
public class LoginEvent<T> extends BroadcastReceiver {
    /**
     * Set true on the first login-success broadcast and never cleared, even on logout.
     */
    private boolean isHasNotify;
    private T obj;
    private LoginEventListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isHasNotify && intent == null) {
            return;
        }

        if (!TextUtils.isEmpty(intent.getAction())) {
            // valueOf needs the action string to match a constant name exactly; any other string
            // throws IllegalArgumentException.
            LoginAction action = LoginAction.valueOf(intent.getAction());
            if (action == LoginAction.NOTIFY_LOGIN_SUCCESS) {
                isHasNotify = true;
                if (listener != null) {
                    listener.onLoginEvent(obj);
                }
            } else if (action == LoginAction.NOTIFY_LOGOUT) {
                if (listener != null) {
                    // Null marks logout.
                    listener.onLoginEvent(null);
                }
            }
        }
    }

    public interface LoginEventListener<T> {
        void onLoginEvent(T t);
    }
}
