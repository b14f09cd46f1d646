/*
 * Turns login-SDK broadcasts into calls on an ILoginCallback. Each intent's action string is
 * matched by name to a LoginAction constant, and the login-success, login-failed, cancel,
 * register-success and logout notifications go to the matching callback method. The callback is
 * fixed at construction and may be null, in which case events are only logged. Registering and
 * unregistering the receiver is up to its owner; CustomLoginSsoFragment does this in its onCreate
 * and onDestroy.
 */
package com.talvario.designerlogin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.talvario.appinfo.AppConfig;
import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.taobao.login4android.broadcast.LoginAction;
import com.taobao.tao.Globals;

public class DesignerLoginReceiver extends BroadcastReceiver {

    private ILoginCallback mCallback;

    public DesignerLoginReceiver(ILoginCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void onReceive(Context context, Intent data) {
        if (data == null) {
            return;
        }
        String action = data.getAction();
        LoginAction loginAction = LoginAction.valueOf(action);
        if (loginAction == null) {
            return;
        }
        // In debug builds a short toast names every recognised action before dispatch, so it
        // appears even for actions the switch below ignores.
        if (AppConfig.isDebug) {
            Toast.makeText(Globals.getApplication(), "receive login action: " + loginAction.name(), Toast.LENGTH_SHORT).show();
        }
        switch (loginAction) {
            case NOTIFY_LOGIN_SUCCESS:
                Log.v("DesignerLoginReceiver", "login succeed!");
                if (mCallback != null) {
                    mCallback.onLoginSuccess();
                }
                break;
            case NOTIFY_LOGIN_FAILED:
                Log.v("DesignerLoginReceiver", "login falied!");
                if (mCallback != null) {
                    mCallback.onLoginFailed();
                }
                break;
            case NOTIFY_LOGIN_CANCEL:
                Log.v("DesignerLoginReceiver", "login canceled!");
                if (mCallback != null) {
                    mCallback.onLoginCancel();
                }
                break;
            case NOTIFY_REGISTER_SUCCESS:
                Log.v("DesignerLoginReceiver", "register succeed!");
                if (mCallback != null) {
                    mCallback.onRegisterSuccess();
                }
                break;
            case NOTIFY_LOGOUT:
                Log.v("DesignerLoginReceiver", "logout!");
                if (mCallback != null) {
                    mCallback.onLogout();
                }
                break;
            // Any other LoginAction constant is received but produces no callback.
            default:
                break;
        }

    }
}
