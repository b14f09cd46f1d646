package com.taobao.accs.client;

import android.content.Context;

/** Stand-in for the push SDK's GlobalClientInfo: the app context it was given. */
public class GlobalClientInfo {
    public static Context mContext;
}
