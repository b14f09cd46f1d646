/*
 * Turns login broadcasts into numeric results passed to every registered callback. The callback
 * list is static, so callbacks added through any receiver instance are notified by all of them.
 */
package com.ali.adapt.impl.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ali.adapt.api.login.AliTaobaoLoginCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoginBroadCastReceiver extends BroadcastReceiver {
    /**
     * Copy-on-write lets the loops in onReceive walk a snapshot while callbacks are added or
     * removed.
     */
    static List<AliTaobaoLoginCallback> callbacks = new CopyOnWriteArrayList<>();

    public void addCallback(AliTaobaoLoginCallback callback){
        callbacks.add(callback);
    }

    /**
     * Removes one equal entry; a callback added twice stays registered once and still gets
     * results.
     */
    public void removeCallback(AliTaobaoLoginCallback callback){
        callbacks.remove(callback);
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if(intent == null){
            return;
        }
        String  action = intent.getAction();
        Log.v("LoginBroadCastReceiver","onReceive | action : "+action);

        // Success sends 0, failure 1 and logout 2; any other action is ignored.
        if(action.equals("NOTIFY_LOGIN_SUCCESS")) {
            for(AliTaobaoLoginCallback callback : callbacks){
                callback.onLoginResult(0);
            }
        } else if(action.equals("NOTIFY_LOGIN_FAILED")) {
            for(AliTaobaoLoginCallback callback : callbacks){
                callback.onLoginResult(1);
            }
        } else if(action.equals("NOTIFY_LOGOUT")) {
            for(AliTaobaoLoginCallback callback : callbacks){
                callback.onLoginResult(2);
            }
        }
    }
}
