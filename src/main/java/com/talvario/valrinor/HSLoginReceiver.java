/*
 * Maps the three login broadcast actions, succeed, failed and logout, onto the matching
 * ILoginCallback methods of the callback given at construction. A null intent, a missing or
 * unknown action, or a null callback is ignored.
 */
package com.talvario.valrinor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvario.hsloginapi.ILoginCallback;

public class HSLoginReceiver extends BroadcastReceiver {
    public ILoginCallback mCallback;

    public HSLoginReceiver(ILoginCallback callback) {
       mCallback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ( intent == null ) {
            return;
        }

        String action = intent.getAction();
        if ( action == null ) {
            return;
        }

        // These action strings must match the ones HSLogin registers in its IntentFilter; any
        // other action falls through to default.
        switch (action) {
            case "hs_login_succeed":
                if ( mCallback != null ) {
                    mCallback.onLoginSuccess();
                }
                break;
            case "hs_login_failed":
                if ( mCallback != null ) {
                    mCallback.onLoginFailed();
                }
                break;
            case "hs_login_logout":
                if ( mCallback != null ) {
                    mCallback.onLogout();
                }
                break;

            default:
                break;
        }
    }
}
