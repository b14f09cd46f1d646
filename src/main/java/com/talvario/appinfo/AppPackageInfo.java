/*
 * Keeps app identity values in static fields. Channel, app key and environment come from init,
 * while version, package name, device id and phone info are fetched lazily from the Application in
 * AppGlobals and then kept. init must run before getEnv, getEnvKey, getTtid and getIdentity give
 * meaningful values. The composite ids read the channel and app key on their first call and never
 * refresh.
 */
package com.talvario.appinfo;

import android.app.Application;
import android.content.pm.PackageManager;
import android.taobao.mulitenv.EnvironmentSwitcher;
import android.text.TextUtils;

import com.ut.device.UTDevice;

import mtopsdk.xstate.util.PhoneInfo;

/**
 * application package info
 */
public class AppPackageInfo {

    public static final String TAG = "AppPackageInfo";

    private static String channel;
    private static String appKey;

    private static String packageName;
    private static String identity;
    private static String versionName;
    private static String utdid;
    private static String envKey;
    private static String phoneInfo;
    private static String ttid;

    public static String getChannel() {
        return channel;
    }

    public static String getVersionName() {
        // This tests for null, not empty: once set, even by the fallback, the name is not fetched
        // again, and a missing package gives "0.0.1".
        if (versionName == null) {
            try {
                versionName = AppGlobals.getApplication().getPackageManager()
                        .getPackageInfo(AppGlobals.getApplication().getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                versionName = "0.0.1";
            }
        }
        return versionName;
    }

    /**
     * Same as getVersionName.
     */
    public static String getAppVersion() {
        return getVersionName();
    }

    /**
     * The app's label as the launcher shows it.
     */
    public static String getAppName() {
        Application application = AppGlobals.getApplication();
        return String.valueOf(application.getApplicationInfo().loadLabel(application.getPackageManager()));
    }

    /**
     * 当前环境对应的key，由init时按环境选定
     */
    public static String getEnvKey() {
        return envKey;
    }

    public static String getAppKey() {
        return appKey;
    }

    private static Env env;

    public static Env getEnv() {
        return env;
    }

    public static String getPhoneInfo() {
        // A null or empty value is fetched again on each call, unlike versionName, which is kept
        // once it is non-null.
        if (TextUtils.isEmpty(phoneInfo)) {
            phoneInfo = PhoneInfo.c(AppGlobals.getApplication());
        }
        return phoneInfo;
    }

    public static String getPackageName2() {
        if (TextUtils.isEmpty(packageName)) {
            packageName = AppGlobals.getApplication().getPackageName();
        }
        return packageName;
    }

    /**
     * The channel id sent with each mtop request: channel, app name and version, e.g.
     * "designer@designer_android_1.0.0".
     */
    public static String getTtid() {
        // The cached ttid keeps whatever channel was set at its first call; before init, that is
        // the text "null".
        if (ttid == null) {
            ttid = String.format("%s@designer_android_%s", getChannel(), getVersionName());
        }
        return ttid;
    }

    public static String getIdentity() {
        if (identity == null) {
            identity = String.format("%s@%s_android_%s", getAppKey(), getChannel(), getVersionName());
        }
        return identity;
    }

    public static String getUtdid() {
        if (TextUtils.isEmpty(utdid)) {
            utdid = UTDevice.getUtdid(AppGlobals.getApplication());
        }
        return utdid;
    }

    public static void init(String channel, String iOnlineEnvKey, String iPreEnvKey, String iDailyEnvKey, String appKey) {
        // env and envKey are chosen only on the first init; later calls update channel and appKey
        // but keep both.
        if (env == null) {
            env = Env.toEnv(EnvironmentSwitcher.a());
        }
        if (envKey == null) {
            // STAGE takes the pre key, TEST and TEST_2 take the daily key, and PRODUCT takes the
            // online key.
            switch (env) {
                case STAGE:
                    envKey = iPreEnvKey;
                    break;
                case TEST:
                case TEST_2:
                    envKey = iDailyEnvKey;
                    break;
                default:
                    envKey = iOnlineEnvKey;
                    break;
            }
        }
        AppPackageInfo.channel = channel;
        AppPackageInfo.appKey = appKey;
    }

    public enum Env {
        PRODUCT,
        STAGE,
        TEST,
        TEST_2;

        /**
         * Any code outside 0 to 3 maps to PRODUCT.
         */
        public static Env toEnv(int iEnv) {
            switch (iEnv) {
                case 0:
                    return PRODUCT;
                case 1:
                    return STAGE;
                case 2:
                    return TEST;
                case 3:
                    return TEST_2;
                default:
                    return PRODUCT;
            }
        }
    }
}
