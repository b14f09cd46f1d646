/*
 * Starts a login and, when the login broadcast reports the result, runs one of two stored
 * callbacks. The constructor registers a receiver with IHomeLogin. setLoginPendingEvent starts the
 * login and stores the success and failure callbacks. On success or cancel, the matching callback
 * runs and both are cleared, so each pair runs at most once. Logout broadcasts are ignored.
 */
package com.taobao.android.cmykit.liquid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taobao.homeai.beans.impl.IHomeLogin;

public class VisitorLoginService {

    /**
     * Stays null until setLoginPendingEvent is called; a second call before any result replaces
     * the earlier pair.
     */
    public Runnable mPendingSuccess;
    public Runnable mPendingFailed;

    public VisitorLoginService() {
        IHomeLogin.instance().registerLoginReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("NOTIFY_LOGOUT".equals(intent.getAction())) {
                    // logout needs no handling here
                } else if ("NOTIFY_LOGIN_SUCCESS".equals(intent.getAction())) {
                    if (mPendingSuccess != null) {
                        mPendingSuccess.run();
                    }
                    mPendingSuccess = null;
                    mPendingFailed = null;
                } else if ("NOTIFY_LOGIN_CANCEL".equals(intent.getAction())) {
                    if (mPendingFailed != null) {
                        mPendingFailed.run();
                    }
                    mPendingSuccess = null;
                    mPendingFailed = null;
                }
            }
        });
    }

    public void setLoginPendingEvent(Runnable success, Runnable failed) {
        IHomeLogin.instance().login(true);

        mPendingSuccess = success;
        mPendingFailed = failed;
    }
}
