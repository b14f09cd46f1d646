/*
 * Receives login broadcasts and forwards them to a listener. A login-success action sets a flag
 * and hands the stored object to the listener, a logout action hands null, and an empty action is
 * ignored.
 */
package com.talvario.designerlogin.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.taobao.login4android.broadcast.LoginAction;

public class LoginEvent<T> extends BroadcastReceiver {

    private LoginEventListener listener;
    private T obj;
    private boolean isHasNotify;

    @Override
    public void onReceive(Context context, Intent data) {

        if (isHasNotify && data == null) {
            return;
        }
        String action = data.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        } else {
            // valueOf throws IllegalArgumentException for any action string that is not exactly
            // the name of a LoginAction constant.
            LoginAction loginAction = LoginAction.valueOf(action);
            if (loginAction == LoginAction.NOTIFY_LOGIN_SUCCESS) {
                isHasNotify = true;
                if (listener != null) {
                    listener.onLoginEvent(obj);
                }
            } else if (loginAction == LoginAction.NOTIFY_LOGOUT) {
                if (listener != null) {
                    listener.onLoginEvent(null);
                }
            }
        }
    }

    public interface LoginEventListener<T> {
        void onLoginEvent(T t);

    }
}
