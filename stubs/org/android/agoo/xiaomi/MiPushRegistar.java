package org.android.agoo.xiaomi;

import android.content.Context;

/** Stand-in for the push SDK's MiPushRegistar (a phone maker's push channel): this machine has no such channel, so registering does nothing. */
public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
    }
}
