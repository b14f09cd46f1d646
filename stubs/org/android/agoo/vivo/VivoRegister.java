package org.android.agoo.vivo;

import android.content.Context;

/** Stand-in for the push SDK's VivoRegister (a phone maker's push channel): this machine has no such channel, so registering does nothing. */
public class VivoRegister {
    public static void register(Context context) {
    }
}
