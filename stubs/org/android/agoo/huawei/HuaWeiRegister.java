package org.android.agoo.huawei;

import android.content.Context;

/** Stand-in for the push SDK's HuaWeiRegister (a phone maker's push channel): this machine has no such channel, so registering does nothing. */
public class HuaWeiRegister {
    public static void register(Context context) {
    }
}
