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

    /** The verdict of a verification audit. */
    public enum AUDIT {
        AUDIT_NOT, AUDIT_IN_AUDIT, AUDIT_PASS, AUDIT_FAIL, AUDIT_EXCEPTION
    }

    /** Told the audit verdict once a verification ends. */
    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit);
    }

    private static RPCompletedListener sCompletedListener;

    public static RPCompletedListener getRPCompletedListener() {
        return sCompletedListener;
    }

    public static void setRPCompletedListener(RPCompletedListener listener) {
        sCompletedListener = listener;
    }

    public static Context getContext() {
        return sContext;
    }
}
