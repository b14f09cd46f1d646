package org.android.agoo.gcm;

import android.content.Context;

/** Stand-in for the push SDK's GcmRegister (a phone maker's push channel): this machine has no such channel, so registering does nothing. */
public class GcmRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
