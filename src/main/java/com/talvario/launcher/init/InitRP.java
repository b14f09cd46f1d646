/*
 * Chooses an RPSDK environment from EnvironmentSwitcher.a() and initializes RPSDK with the global
 * Application.
 */
package com.talvario.launcher.init;

import android.app.Application;
import android.taobao.mulitenv.EnvironmentSwitcher;

import com.alibaba.security.rp.RPSDK;
import com.talvario.appinfo.AppGlobals;
import com.taobao.tao.log.TLog;

public class InitRP {
    public static final String TAG = "rp";

    public void initSecuritySdk(Application application) {
        TLog.loge(TAG, "initRP ");
        int envIndex = EnvironmentSwitcher.a();
        RPSDK.RPSDKEnv env = RPSDK.RPSDKEnv.RPSDKEnv_ONLINE;
        // Index 1 gives PRE, and 2 or 3 give DAILY. Index 0 or any other value keeps the ONLINE
        // default.
        switch (envIndex) {
        case 1:{
            env = RPSDK.RPSDKEnv.RPSDKEnv_PRE;
            break;
        }
        case 2: 
        case 3: {
            env = RPSDK.RPSDKEnv.RPSDKEnv_DAILY;
        }
        }

        RPSDK.initialize(env, AppGlobals.getApplication());
    }
}
