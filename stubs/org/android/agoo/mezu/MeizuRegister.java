package org.android.agoo.mezu;

import android.content.Context;

/** Stand-in for the push SDK's MeizuRegister (a phone maker's push channel): this machine has no such channel, so registering does nothing. */
public class MeizuRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
