package com.taobao.tlog.remote;

import android.content.Context;

/** Stand-in for the logging SDK's remote config switch receiver: there is no remote config to follow. */
public class TLogConfigSwitchReceiver {
    public static void init(Context context) {
    }
}
