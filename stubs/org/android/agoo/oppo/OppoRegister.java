package org.android.agoo.oppo;

import android.content.Context;

/** Stand-in for the push SDK's OppoRegister (a phone maker's push channel): this machine has no such channel, so registering does nothing. */
public class OppoRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
