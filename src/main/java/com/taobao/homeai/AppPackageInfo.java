/*
 * Supplies cached app identity values (channel, version, ttid, app key, device identifiers,
 * package name) and fixed page-name and SPM constants. Each getter fills its static field on its
 * first call, reading from resources, the PackageManager, PhoneInfo or UTDevice through
 * AppGlobals.getApplication(), so the application must exist before any getter runs. The
 * environment is read once at class load and decides which app key is returned. getTtid is built
 * from getChannel and getAppVersion, so their fallbacks also show up in it.
 */
package com.taobao.homeai;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.taobao.mulitenv.EnvironmentSwitcher;
import android.text.TextUtils;

import com.taobao.homeai.foundation.utils.LtLogUtils;
import com.taobao.ihomed.R;
import com.ut.device.UTDevice;

import mtopsdk.xstate.util.PhoneInfo;

public class AppPackageInfo {
    public static final String TAG = "AppPackageInfo";

    public enum Env {
        PRODUCT, STAGE, TEST, TEST_2;

        /**
         * Maps switcher indexes 0 to 3 in declaration order; any other value, for example -1 or 7,
         * falls back to PRODUCT.
         */
        public static Env toEnv(int env) {
            switch(env) {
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

    public static final String FILE_APP_ENV = "app_env";
    public static final String KEY_APP_ENV = "key_app_env";


    private static String sTtid;
    private static String sChannel;
    private static String sAppKey;
    private static String sAppVersion;
    private static String sImei;
    private static String sImsi;
    private static String sUtdid;
    private static String sPackageName;

    /**
     * Fixed when the class initializes, so a later environment switch is not seen by getAppkey
     * until the process starts again.
     */
    private static Env sCurrentEnv = Env.toEnv(EnvironmentSwitcher.getCurrentEnvIndex());

    public static Env getCurrnetEnv() {
        return sCurrentEnv;
    }

    public static String getTtid() {
        if (null == sTtid) {
            sTtid = String.format("%s@ihome_android_%s",
                    getChannel(), getAppVersion());
        }
        return sTtid;
    }

    public static String getChannel() {
        if (null == sChannel) {
            sChannel = AppGlobals.getApplication().getResources().getString(R.string.ttid);
            // An empty ttid resource falls back to "600000"; the value is cached after the first
            // read.
            if (TextUtils.isEmpty(sChannel)) {
                sChannel = "600000";
            }
        }
        return sChannel;
    }

    public static String getAppkey() {
        if (null == sAppKey) {
            // Chosen from the environment on the first call and cached; STAGE and PRODUCT share
            // one key, and TEST and TEST_2 share the other.
            switch (sCurrentEnv) {
                case STAGE:
                    sAppKey = "25076610";
                    break;
                case TEST:
                    sAppKey = "60041525";
                    break;
                case TEST_2:
                    sAppKey = "60041525";
                    break;
                case PRODUCT:
                default:
                    sAppKey = "25076610";
                    break;
            }
        }
        return sAppKey;
    }

    public static String getAppVersion() {
        if (null == sAppVersion) {
            try {
                final PackageManager pm = AppGlobals.getApplication().getPackageManager();
                final PackageInfo pi = pm.getPackageInfo(AppGlobals.getApplication().getPackageName(), 0);
                sAppVersion= pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                LtLogUtils.Loge(TAG, "" + e);
                // When the package lookup fails, the error is logged and "0.0.1" is used and
                // cached from then on.
                sAppVersion = "0.0.1";
            }
        }
        return sAppVersion;
    }

    public static String getImei() {
        // This uses an empty check rather than a null check, so an empty result is not kept and is
        // requested again on the next call; the same holds for the IMSI, UTDID and package name
        // getters.
        if (TextUtils.isEmpty(sImei)) {
            sImei = PhoneInfo.getImei(AppGlobals.getApplication());
        }

        return sImei;
    }

    public static String getImsi() {
        if (TextUtils.isEmpty(sImsi)) {
            sImsi = PhoneInfo.getImsi(AppGlobals.getApplication());
        }

        return sImsi;
    }

    public static String getUtdid() {
        if (TextUtils.isEmpty(sUtdid)) {
            sUtdid = UTDevice.getUtdid(AppGlobals.getApplication());
        }
        return sUtdid;
    }

    public static String getPackageName() {
        if (TextUtils.isEmpty(sPackageName)) {
            sPackageName = AppGlobals.getApplication().getPackageName();
        }

        return sPackageName;
    }


    public static final String CONTENT_FEED_SPM_B_CODE = "12403224";
    public static final String  MESSAGE_PAGE_SPM_B_CODE = "12403576";
    public static final String  DISCOVERY_PAGE_SPM_B_CODE = "12403277";
    public static final String  ME_PAGE_SPM_B_CODE = "12403600";
    public static final String  HOME_PAGE_SPM_B_CODE = "12403220";
    public static final String SPMA = "a212qk";



    public static final String PAGE_NAME_HOME_PAGE ="Page_iHomeAPP_Home";
    public static final String PAGE_NAME_DISCOVERY = "Page_iHomeAPP_Discovery";
    public static final String PAGE_NAME_MESSAGE ="Page_iHomeAPP_Message";
    public static final String PAGE_NAME_ME =  "Page_iHomeAPP_Me";
}
