/** Stand-in for the real-person verification SDK's RPSDK: initialize keeps the environment and context; no verification service is reachable here. */
package com.alibaba.security.rp;

import android.content.Context;

public class RPSDK {
    public enum RPSDKEnv {
        RPSDKEnv_ONLINE, RPSDKEnv_PRE, RPSDKEnv_DAILY
    }

    private static RPSDKEnv sEnv;
    private static Context sContext;

    public static void initialize(RPSDKEnv env, Context context) {
        sEnv = env;
        sContext = context;
    }
}
