package com.talvario.appinfo;

import android.content.pm.ApplicationInfo;
import android.taobao.mulitenv.EnvironmentSwitcher;

/**
 * The server environment the app talks to, kept by EnvironmentSwitcher, plus the debug flag and
 * the network degrade switches that go with it.
 */
public class AppEnvironment {

    public static boolean isDebug;

    public enum Env {
        PRODUCT,
        STAGE,
        TEST,
        TEST_2
    }

    /**
     * Reads the debug flag from the application; a missing application leaves it false.
     */
    public static void init() {
        try {
            isDebug = (AppGlobals.getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            isDebug = false;
        }
    }

    /**
     * 0 product, 1 stage, 2 test, 3 test 2.
     */
    public static int getCurrentEnvIndex() {
        return EnvironmentSwitcher.getCurrentEnvIndex();
    }

    /**
     * Any index other than 1 to 3 is PRODUCT.
     */
    public static Env getCurrentEnv() {
        switch (getCurrentEnvIndex()) {
            case 1:
                return Env.STAGE;
            case 2:
                return Env.TEST;
            case 3:
                return Env.TEST_2;
            default:
                return Env.PRODUCT;
        }
    }

    public static void changeEnv(Env env) {
        if (env != null) {
            EnvironmentSwitcher.e(EnvironmentSwitcher.EnvType.values()[env.ordinal()]);
        }
    }

    public static boolean isSpdySslDowngrade() {
        return EnvironmentSwitcher.d() == EnvironmentSwitcher.SpdySSLStrategy.ENABLE_DEGRADE;
    }

    public static boolean isHttpsValidationDowngrade() {
        return EnvironmentSwitcher.b() == EnvironmentSwitcher.HttpsValidationStrategy.ENABLE_DEGRADE;
    }
}
