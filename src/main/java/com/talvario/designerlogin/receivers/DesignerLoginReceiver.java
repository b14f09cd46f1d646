/*
 * Translates login broadcasts into calls on a single ILoginCallback. The action string is parsed
 * as a LoginAction, and each of the five handled actions logs a line and invokes the matching
 * callback method. The callback given at construction is fixed for the receiver's life.
 */
package com.talvario.designerlogin.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.talvario.log.DesignerLog;
import com.taobao.login4android.broadcast.LoginAction;

/**
 * 登录结果广播接收器
 */
public class DesignerLoginReceiver extends BroadcastReceiver {
    private final static String TAG = "DesignerLoginReceiver";

    /**
     * May be null; each case checks before calling, so with a null callback the receiver only
     * logs.
     */
    private final ILoginCallback callback;

    public DesignerLoginReceiver(ILoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // The intent action must be the exact name of a LoginAction constant.
        LoginAction action = LoginAction.valueOf(intent.getAction());
        if (action == null) {
            return;
        }
        // Any other LoginAction value passes through the switch without logging or a callback. No
        // trust-login callback method is ever invoked from here.
        switch (action) {
            case NOTIFY_LOGIN_SUCCESS:
                DesignerLog.info(TAG, "login succeed!");
                if (callback != null) {
                    callback.onLoginSuccess();
                }
                break;
            case NOTIFY_LOGIN_FAILED:
                DesignerLog.info(TAG, "login falied!");
                if (callback != null) {
                    callback.onLoginFailed();
                }
                break;
            case NOTIFY_LOGOUT:
                DesignerLog.info(TAG, "logout!");
                if (callback != null) {
                    callback.onLogout();
                }
                break;
            case NOTIFY_LOGIN_CANCEL:
                DesignerLog.info(TAG, "login canceled!");
                if (callback != null) {
                    callback.onLoginCancel();
                }
                break;
            case NOTIFY_REGISTER_SUCCESS:
                DesignerLog.info(TAG, "register succeed!");
                if (callback != null) {
                    callback.onRegisterSuccess();
                }
                break;
        }
    }
}
